/*
 * Shows a lesson's words as swipeable pages, one page per comma-separated entry, and keeps the
 * toolbar subtitle, favorite icon and search in step with the page in view. onCreate builds the
 * pager and starts the banner and interstitial ad loads. onCreateOptionsMenu seeds the view model
 * with the first word and observes the matching Word, which becomes currentWord for the favorite
 * toggle. Each selected page position is recorded in visitedPages, and the next-lesson button
 * shows the interstitial only after enough distinct pages were seen; otherwise it finishes the
 * activity directly.
 */
package sharif.vocapower.ui.home

import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import com.google.android.material.snackbar.Snackbar
import sharif.vocapower.R
import sharif.vocapower.WordApplication
import sharif.vocapower.data.db.entity.Lesson
import sharif.vocapower.data.db.entity.Word
import sharif.vocapower.data.model.Rating
import sharif.vocapower.ui.search.MaterialSearchView
import app.data.quiz.Status
import app.home.ui.CategoryDetailCloseListener
import app.home.ui.CategoryDetailNamesObserver
import app.home.ui.CategoryDetailSearchListener
import app.home.ui.WordViewModel
import app.main.MnemonicBaseActivity
import app.mnemonic.ui.AddWordSheet
import app.mnemonic.ui.RatingDialogFragment
import app.ui.adapter.WordPagerAdapter

/**
 * Acts as its own listener for the add-word sheet, the rating dialog and the interstitial ad
 * callbacks.
 */
class CategoryDetailActivity : MnemonicBaseActivity(),
        AddWordSheet.Listener, RatingDialogFragment.RatingListener,InterstitialAdListener {


    /**
     * wordName is the input and word the looked-up result; it is assigned in onCreate before
     * onCreateOptionsMenu observes it.
     */
    lateinit var viewModel: WordViewModel

    /**
     * Set only by the word observer in onCreateOptionsMenu; while it is null, tapping favorite
     * does nothing.
     */
    var currentWord :Word? =  null

    /**
     * Pieces of the lesson's words field split on commas and left untrimmed; each use trims. An
     * index here matches a pager position.
     */
    lateinit var words:List<String>

    /**
     * Reset to null after destroy, so later calls through ?. are skipped.
     */
    @JvmField
    var interstitialAd: InterstitialAd? =  null

    override fun onAdLoaded(ad: Ad) {
            Log.d("ADMOB","loaded")
    }

    /**
     * Distinct positions passed to onPageSelected; because it is a set, revisiting a page doesn't
     * raise its size.
     */
    private val visitedPages = mutableSetOf<Int>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_category_detail)

        toolbar = findViewById(R.id.toolbar)

        val tvNextLesson = findViewById<AppCompatTextView>(R.id.tv_next_lesson)

        val viewPagerWords = findViewById<ViewPager>(R.id.vp_category_word_detail)

        setupToolbar()

        val mAdViewLayout = findViewById<FrameLayout>(R.id.ad_view_category_detail)
        loadBannerAd(mAdViewLayout, "FACEBOOK_BANNER_PLACEMENT_ID")

        val placementBannerId = getString(R.string.DETAIL_WORD_INTERESTITIAL)
        // Created and loaded straight away so it may be ready by the time the next-lesson button
        // is tapped; callbacks return to this activity.
        interstitialAd = InterstitialAd(this,placementBannerId)
        interstitialAd?.setAdListener(this@CategoryDetailActivity)
        interstitialAd?.loadAd()



        toolbar.setNavigationOnClickListener(CategoryDetailCloseListener(this))


        val repository = (application as WordApplication).repository

        // The factory passes the application's repository into WordViewModel so ViewModelProvider
        // can construct it.
        val factory = WordViewModel.WordViewModelFactory(repository)
        viewModel = ViewModelProvider(this, factory).get(WordViewModel::class.java)

        val lesson = intent?.getSerializableExtra("key_lesson_name") as Lesson

        if (intent != null) {
            this.actionBar?.setTitle(lesson.lessonName)
        }


         // For "apple, bread,cat" this gives "apple", " bread" and "cat", so three pages; " bread"
         // is trimmed when it is sent to the view model. An empty string still yields one empty
         // entry.
         words  =  lesson.words.split(",").toMutableList()

        val detailPagerAdapter = WordPagerAdapter(supportFragmentManager, words)

        viewPagerWords.adapter = detailPagerAdapter

        // Sets the subtitle for the first page before any page-change event fires.
        toolbar.setSubtitle("1 off ${detailPagerAdapter.count}")



        viewPagerWords.addOnPageChangeListener( object :ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Writing the trimmed name into wordName drives the lookup whose Word reaches the
            // observer set up in onCreateOptionsMenu.
            override fun onPageSelected(position: Int) {

                visitedPages.add(position)


                viewModel.wordName.value = words[position].trim()

                // Positions are zero-based, so with 5 words position 4 gives 5, which equals count
                // and shows the button.
                val nextSession = position+ 1

                // The "next lesson" button is only shown on the last page
                tvNextLesson.visibility = if (nextSession == detailPagerAdapter.count) View.VISIBLE else View.GONE



                toolbar.setSubtitle("${nextSession} off ${detailPagerAdapter.count}")
            }

        })


        // Reports the outcome of rateMnemonic calls; the loading state shows nothing.
        detailWordViewModel.ratingResult.observe(this, Observer {
            when(it.status){
                Status.SUCCESS ->{
                    Toast.makeText(this, getString(R.string.rating_added),Toast.LENGTH_SHORT).show()
                }

                Status.LOADING -> {

                }

                Status.ERROR -> {
                    Toast.makeText(this, getString(R.string.update_rating_error_message),Toast.LENGTH_SHORT).show()
                }

            }
        })

        tvNextLesson.setOnClickListener {
            showAdOrFinish()
        }


        val searchView = findViewById<MaterialSearchView>(R.id.material_search_view)
        setupSearchView(searchView)



        this.mSearchView?.setOnSearchViewListener(CategoryDetailSearchListener(this))

        detailWordViewModel.wordNames.observe(this, CategoryDetailNamesObserver(this))

    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        menuInflater.inflate(R.menu.menu_favorite, menu)

        favoriteMenuItem = menu.findItem(R.id.action_menu_favorite)

        favoriteMenuItem?.setOnMenuItemClickListener {

            // Icon and message come from the state before the flip: 1 shows the outline icon and
            // "removed", then becomes 0; any other value counts as not favorite and becomes 1.
            currentWord?.let {word ->
                val message =   if (word.isFavorite == 1){
                    favoriteMenuItem?.setIcon(R.drawable.ic_favorite_white_24dp)
                    getString(R.string.favorite_removed)
                }else {
                    favoriteMenuItem?.setIcon(R.drawable.ic_favorite_white_fill_24dp)
                    getString(R.string.favorite_added)
                }

                word.isFavorite = if(word.isFavorite == 1) 0 else 1
                // The same Word object is changed in place and then written through the
                // repository.
                viewModel.repository.updateWord(word)


                showMessage(message)
            }

            // Returning false leaves the event unconsumed, so normal menu item handling still
            // runs.
            return@setOnMenuItemClickListener  false

        }


         // Seeds the lookup for page 0, so the favorite icon matches the first word before any
         // swipe; words always has at least one entry.
         viewModel.wordName.value  =  words[0].trim()

         // Null results are ignored, so the previous word stays current; each non-null Word
         // updates the icon, the shared view model and the toggle target.
         viewModel.word.observe(this, Observer {
                 if (it != null){
                     updateFavoriteIcon(this, it )
                     detailWordViewModel.word = it
                     currentWord = it
                 }
         })





        val searchItem = menu.findItem(R.id.action_category_word_search)
        mSearchView?.setMenuItem(searchItem)
        return true
    }



    override fun onWordSaved(word: String, meaning: String, mnemonic: String) {

        detailWordViewModel.loadWordsForUser(word, meaning, mnemonic, user)

    }

    /**
     * A rating of 0.0 counts as no choice and only shows a message; any other value goes to
     * rateMnemonic, and its result arrives through the ratingResult observer.
     */
    override fun onRatingSelected(rating: Rating)  {

            if (rating.rating == 0.0){
                showMessage(getString(R.string.empty_rating_message))
            }
            else {
                detailWordViewModel.rateMnemonic(rating)
            }
    }


    override fun onWordEdited(word: Word, isMnemonicAdded: Boolean) {

        if (isMnemonicAdded){

            // The success message is shown right after this call, not after a result comes back.
            detailWordViewModel.updateWord(word, user)

            showMessage(getString(R.string.update_word_successfull))
        }
        else {
            Toast.makeText(this,getString(R.string.snack_msg_mnemonic_nothing_added), Toast.LENGTH_SHORT).show()
        }
    }

    override fun showMessage(msg: String) {

        val snackbar = Snackbar.make(findViewById(R.id.category_detail_container),msg,Snackbar.LENGTH_LONG)


        // Lift the snackbar above the bottom edge by the toolbar's height
        val parms =  snackbar.view.layoutParams as FrameLayout.LayoutParams

        // Keeps the other margins. The height is read when the message is shown, so it is 0 if the
        // toolbar hasn't been laid out yet.
        parms.setMargins(parms.leftMargin, parms.topMargin,parms.rightMargin,toolbar.getHeight() )

        snackbar.view.layoutParams  = parms

        snackbar.show()
    }


    override fun onInterstitialDisplayed(ad: Ad) {

    }

    override fun onAdClicked(ad: Ad) {

    }

    override fun onError(ad: Ad, error: AdError) {
        Log.d("ADMOB", "onError ${error.errorMessage}")
    }

    override fun onLoggingImpression(ad: Ad) {
    }

    /**
     * Dismissing the ad closes the activity and releases it; the null stops onDestroy from
     * destroying it twice.
     */
    override fun onInterstitialDismissed(ad: Ad) {
        finish()
        interstitialAd?.destroy()
        interstitialAd = null
    }

    fun showAdOrFinish(){

        // Distinct positions 0, 1, 2 and 3 give size 4 and show a loaded ad; with fewer pages, a
        // null ad or an ad not yet loaded, the activity just finishes.
        if (visitedPages.size >= 4 && interstitialAd?.isAdLoaded == true) {
            interstitialAd?.show()
        }
        else finish()
    }

    /**
     * Releases the ad if it is still held; after onInterstitialDismissed it is already null.
     */
    override fun onDestroy() {
        interstitialAd?.destroy()
        interstitialAd = null
        super.onDestroy()
    }


    /**
     * Assigned in onCreateOptionsMenu; icon updates before that are skipped through ?.
     */
    var  favoriteMenuItem:MenuItem? =  null

    companion object {

        @JvmStatic
        fun searchWords(activity: CategoryDetailActivity, names: Array<String>) = activity.setSuggestions(names)

        @JvmStatic
        fun getSearchView(activity: CategoryDetailActivity) = activity.mSearchView


        /**
         * Filled heart for isFavorite 1, outline otherwise, the same mapping the toggle applies
         * after flipping.
         */
        private fun updateFavoriteIcon(activity: CategoryDetailActivity, word: Word) {

            if (word.isFavorite == 1){
               activity.favoriteMenuItem?.setIcon(R.drawable.ic_favorite_white_fill_24dp)
            }
            else activity.favoriteMenuItem?.setIcon(R.drawable.ic_favorite_white_24dp)

        }
    }
}
