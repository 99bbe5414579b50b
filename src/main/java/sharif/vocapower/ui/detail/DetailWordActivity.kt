/*
 * Shows words in a horizontal pager with a search bar, favorite and edit menu actions, rating and
 * word-edit callbacks, and banner plus interstitial ads. onCreate wires the views, ads, search
 * listeners and view-model observers; the pager adapter starts with an empty list and the words
 * observer is registered after it is attached. The favorite menu item exists only after
 * onCreateOptionsMenu, so updateFavoriteIcon returns early until then, while
 * handleFavoriteIconClicked assumes the item is set. Voice results return through onActivityResult
 * under request code 9999 and fill the search field. The interstitial is released either when
 * dismissed, which also finishes the activity, or in onDestroy.
 */
package sharif.vocapower.ui.detail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import android.text.TextUtils
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.widget.FrameLayout
import android.widget.Toast
import androidx.viewpager2.widget.ViewPager2
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import com.google.android.material.snackbar.Snackbar
import app.mnemonic.ui.AddWordSheet
import app.mnemonic.ui.RatingDialogFragment
import app.main.MnemonicBaseActivity
import app.ui.adapter.WordPagerAdapter2
import app.ui.detail.SearchButtonClickListener
import app.ui.detail.QueryTextListener
import app.ui.detail.SearchViewListener
import app.ui.detail.SuggestionsObserver
import app.ui.detail.WordAddedObserver
import app.ui.detail.DetailRatingObserver
import app.ui.detail.WordListObserver
import app.ui.detail.WordPageChangeCallback
import app.ui.detail.AdOrFinishClickListener
import sharif.vocapower.R
import sharif.vocapower.data.db.entity.Word
import sharif.vocapower.data.model.Rating
import sharif.vocapower.ui.search.MaterialSearchView

class DetailWordActivity :
    MnemonicBaseActivity(), AddWordSheet.Listener, RatingDialogFragment.RatingListener,
    InterstitialAdListener {

    /**
     * Set in onCreate from the "word_id" intent extra; null when the extra is absent.
     */
    @JvmField
    var wordId: String? = null
    @JvmField
    var searchView2: MaterialSearchView? = null
    @JvmField
    var viewPager: ViewPager2? = null
    @JvmField
    var pagerAdapter: WordPagerAdapter2? = null
    /**
     * Null until onCreateOptionsMenu runs; handleFavoriteIconClicked dereferences it with !!, so
     * it must run only after the menu exists.
     */
    var favoriteItem: MenuItem? = null

    @JvmField
    val wordIdSet: MutableSet<Int> = mutableSetOf()

    /**
     * Created and loaded in onCreate; reset to null after destroy so the second destroy in
     * onDestroy is skipped.
     */
    @JvmField
    var interstitialAd: InterstitialAd? = null

    companion object {
        /**
         * Reads isFavorite before changing it and shows the new state: a word that is favorite now
         * gets the outline icon and the "removed" message, then its stored flag is flipped.
         */
        fun handleFavoriteIconClicked(activity: DetailWordActivity) {
            Log.d(
                DetailWordActivity::class.java.simpleName,
                "handleFavoriteIconClicked: ${activity.getDetailWordViewModel().isFavorite()}"
            )
            val message: String
            if (activity.getDetailWordViewModel().isFavorite()) {
                message = activity.getString(R.string.favorite_removed)
                activity.favoriteItem!!.setIcon(R.drawable.ic_favorite_white_24dp)
            } else {
                message = activity.getString(R.string.favorite_added)
                activity.favoriteItem!!.setIcon(R.drawable.ic_favorite_white_fill_24dp)
            }
            // Toggle the favorite flag of the current word and persist it
            val viewModel = activity.getDetailWordViewModel()
            // Derived from the pre-change value: isFavorite true gives 0, false gives 1.
            val favorite = if (!activity.getDetailWordViewModel().isFavorite()) 1 else 0
            val word = viewModel.word
            // With no loaded word the flag is not stored, though the icon and message above have
            // already changed.
            if (word != null) {
                word.isFavorite = favorite
                viewModel.repository.updateWord(word)
            }
            activity.showMessage(message)
        }

        @JvmStatic
        fun getAdView(activity: DetailWordActivity) = activity.adView
    }

    /**
     * Lifts the snackbar above the bottom by the toolbar's height in pixels; the cast throws if
     * the snackbar view's params are not FrameLayout.LayoutParams.
     */
    override fun showMessage(message: String) {
        val snackbar = Snackbar.make(findViewById(R.id.container), message, Snackbar.LENGTH_LONG)
        val params = snackbar.view.layoutParams as FrameLayout.LayoutParams
        params.setMargins(
            params.leftMargin,
            params.topMargin,
            params.rightMargin,
            toolbar.height
        )
        snackbar.view.layoutParams = params
        snackbar.show()
    }

    /**
     * Unlike the click handler, this shows the current state: filled icon when favorite, outline
     * otherwise.
     */
    fun updateFavoriteIcon() {
        if (favoriteItem == null || getDetailWordViewModel().word == null) return
        if (getDetailWordViewModel().isFavorite()) {
            favoriteItem!!.setIcon(R.drawable.ic_favorite_white_fill_24dp)
        } else {
            favoriteItem!!.setIcon(R.drawable.ic_favorite_white_24dp)
        }
    }


    /**
     * Moves the pager to a word the search names, or offers to add a word the list lacks.
     */
    fun openWord(word: String) {
        // A null adapter or a missing word both give -1, which leads to the add-word dialog.
        val position = pagerAdapter?.findPosition(word) ?: -1
        // smoothScroll false jumps straight to the page without animating through the pages in
        // between.
        if (position >= 0) viewPager?.setCurrentItem(position, false) else openAddWordDialog(word)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail_word)
        wordId = intent.getStringExtra("word_id")
        viewPager = findViewById(R.id.vp_word_detail)
        searchView2 = findViewById(R.id.search_view)
        toolbar = findViewById(R.id.toolbar)
        setupToolbar()
        val adContainer: FrameLayout = findViewById(R.id.ad_view_word_detail)
        loadBannerAd(adContainer, "YOUR_FB_BANNER_PLACEMENT_ID")
        // The listener is set before loadAd so load results reach onAdLoaded or onError.
        interstitialAd = InterstitialAd(this, getString(R.string.DETAIL_WORD_INTERESTITIAL))
        interstitialAd!!.setAdListener(this)
        interstitialAd?.loadAd()

        toolbar.setNavigationOnClickListener(AdOrFinishClickListener(this))
        searchView2!!.setVoiceSearch(true)
        searchView2!!.setEllipsize(true)
        searchView2!!.setSubmitOnClick(true)
        getDetailWordViewModel().wordNames.observe(this, SuggestionsObserver(this))
        searchView2?.setOnQueryTextListener(QueryTextListener(this))
        searchView2!!.setOnSearchViewListener(SearchViewListener(this))
        toolbar.setOnClickListener(SearchButtonClickListener(this))
        getDetailWordViewModel().updateResult.observe(this, WordAddedObserver(this))
        getDetailWordViewModel().ratingResult.observe(this, DetailRatingObserver(this))


        // The adapter starts with an empty list; the words observer registered below supplies the
        // data.
        pagerAdapter = WordPagerAdapter2(supportFragmentManager, lifecycle, ArrayList<Word>())
        viewPager?.apply {
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            adapter = pagerAdapter
        }
        // Registered after pagerAdapter is created and attached to the pager.
        getDetailWordViewModel().words.observe(this, WordListObserver(this))
        viewPager?.registerOnPageChangeCallback(WordPageChangeCallback(this))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.material_search_menu, menu)
        // The search view takes the search menu item to show and hide itself from the toolbar.
        val item = menu.findItem(R.id.action_search)
        searchView2!!.setMenuItem(item)
        favoriteItem = menu.findItem(R.id.action_favorite)
        favoriteItem!!.setOnMenuItemClickListener(object : MenuItem.OnMenuItemClickListener {
            override fun onMenuItemClick(item: MenuItem): Boolean {
                handleFavoriteIconClicked(this@DetailWordActivity)
                // Returning false leaves the click unconsumed, so normal menu handling also
                // receives it.
                return false
            }
        })
        menu.findItem(R.id.action_edit_word).setOnMenuItemClickListener {
            editWord()
            true
        }
        // The word may already be loaded when the menu is built, so the icon is synced here.
        updateFavoriteIcon()
        return true
    }

    /**
     * Opens the word sheet in edit mode for the shown word; signed out, the sign-in prompt.
     */
    fun editWord() {
        // With no word loaded there is nothing to edit and the call does nothing.
        val word = getDetailWordViewModel().word ?: return
        if (!isLoggedIn()) {
            showSignInPrompt(getString(R.string.sign_in_to_edit_word), getString(R.string.sign_in_to_edit_word_message))
            return
        }
        val sheet = AddWordSheet()
        sheet.arguments = Bundle().apply {
            putBoolean("args_edit_word", true)
            // Passed through putSerializable, so Word must be Serializable.
            putSerializable("args_word", word)
        }
        sheet.show(supportFragmentManager, "edit_word")
    }

    override fun onAdClicked(ad: Ad) {
    }

    /**
     * Finishes first, then releases the ad; nulling it stops onDestroy from destroying it again.
     */
    override fun onInterstitialDismissed(ad: Ad) {
        finish()
        interstitialAd?.destroy()
        interstitialAd = null
    }

    override fun onInterstitialDisplayed(ad: Ad) {
    }

    /**
     * The result of saving comes back through updateResult, which WordAddedObserver handles.
     */
    override fun onWordSaved(word: String, meaning: String, mnemonic: String) {
        getDetailWordViewModel().loadWordsForUser(word, meaning, mnemonic, user)
    }

    override fun onLoggingImpression(ad: Ad) {
    }

    override fun onAdLoaded(ad: Ad) {
        Log.d("ADMOB", "loaded")
    }

    override fun onRatingSelected(rating: Rating) {
        // A rating of 0.0 counts as no selection: only a message is shown. A rating of 3.5 goes to
        // rateMnemonic.
        if (rating.rating == 0.0) {
            val message = getString(R.string.empty_rating_message)
            showMessage(message)
        } else getDetailWordViewModel().rateMnemonic(rating)
    }

    override fun onError(ad: Ad, adError: AdError) {
        Log.d("ADMOB", "onError ${adError.errorMessage}")
    }

    override fun onWordEdited(editedWord: Word, shouldUpdate: Boolean) {
        // When shouldUpdate is false nothing is saved and only a short toast is shown.
        if (shouldUpdate) {
            getDetailWordViewModel().updateWord(editedWord, user)
            val message = getString(R.string.update_word_successfull)
            showMessage(message)
        } else {
            Toast.makeText(
                this,
                getString(R.string.snack_msg_mnemonic_nothing_added),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 9999 marks the voice-search result; any other result is passed to super.
        if (requestCode == 9999 && resultCode == Activity.RESULT_OK) {
            // Assumes a RESULT_OK reply always carries an Intent; a null one throws here.
            val results = data!!.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
            if (results != null && results.size > 0) {
                val query = results[0] //Here we use only first voice result.
                if (!TextUtils.isEmpty(query)) {
                    // submit false fills the field without running the search.
                    searchView2!!.setQuery(query, false)
                }
            }
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
    }


    override fun onDestroy() {
        // Releases the interstitial if dismissal has not already done so.
        interstitialAd?.destroy()
        interstitialAd = null
        super.onDestroy()
    }
}
