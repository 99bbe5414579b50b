/*
 * Shows the user's favourite words one per page in a horizontal ViewPager2 and lets them search,
 * rate, edit, add and unfavourite words from this screen. onCreate wires everything in order:
 * toolbar, banner and interstitial ads, the view model built from the application repository, the
 * pager with an initially empty adapter, and then LiveData observers and listener objects that
 * receive this activity. The word list, search names and rating results arrive through those
 * observers, while user actions come back through the sheet, dialog and menu callbacks below. The
 * interstitial ad is freed on dismissal or in onDestroy, whichever comes first.
 */
package sharif.vocapower.ui.favorite

import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.widget.FrameLayout
import android.widget.Toast

import androidx.viewpager2.widget.ViewPager2
import androidx.lifecycle.ViewModelProvider

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import com.google.android.material.snackbar.Snackbar

import app.main.MnemonicBaseActivity
import app.mnemonic.ui.AddWordSheet
import app.mnemonic.ui.RatingDialogFragment
import app.ui.adapter.WordPagerAdapter2
import app.favorite.detail.FavoriteDetailViewModel as FavoriteViewModel
import app.favorite.detail.InterstitialClickListener
import app.favorite.detail.RatingResultObserver
import app.favorite.detail.FavoriteSearchViewListener as SearchViewListener
import app.favorite.detail.WordListObserver
import app.favorite.detail.WordNamesObserver
import app.favorite.detail.WordPageChangeListener

import sharif.vocapower.R
import sharif.vocapower.WordApplication
import sharif.vocapower.data.db.entity.Word
import sharif.vocapower.data.model.Rating
import sharif.vocapower.ui.search.MaterialSearchView

class FavoriteDetailActivity: MnemonicBaseActivity(), AddWordSheet.Listener, RatingDialogFragment.RatingListener,
    InterstitialAdListener {

    companion object {
        /**
         * JvmStatic makes these callable from Java as static methods; forwardWords only hands the
         * names to this activity's setSuggestions.
         */
        @JvmStatic
        fun forwardWords(activity: FavoriteDetailActivity, names: Array<String>) = activity.setSuggestions(names)

        @JvmStatic
        fun getSearchView(activity: FavoriteDetailActivity) = activity.mSearchView
    }

    lateinit var viewModel: FavoriteViewModel

    /**
     * JvmField exposes these as plain public fields with no getters or setters.
     */
    @JvmField
    var viewPager: ViewPager2? = null
    @JvmField
    var favoriteMenuItem: MenuItem? = null

    @JvmField
    val selectedIds = mutableSetOf<Int>()
    /**
     * Filled in onCreate from the "list_position" extra, falling back to 0.
     */
    @JvmField
    var listPosition: Int? = 0
    @JvmField
    var interstitialAd: InterstitialAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_favorite_detail)

        // The toolbar is looked up before setupToolbar and before the navigation listener is
        // attached, since both use it.
        toolbar = findViewById(R.id.toolbar)
        viewPager = findViewById(R.id.vp_favorite_detail)
        setupToolbar()

        // Show banner ad
        val adView: FrameLayout = findViewById(R.id.ad_view_favorite_detail)
        loadBannerAd(adView, "YOUR_BANNER_PLACEMENT_ID")

        // Prepare interstitial ad
        interstitialAd = InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID").apply {
            // This activity is the ad listener, so dismissing the interstitial reaches
            // onInterstitialDismissed.
            setAdListener(this@FavoriteDetailActivity)
        }
        interstitialAd?.loadAd()
        toolbar.setNavigationOnClickListener(InterstitialClickListener(this@FavoriteDetailActivity))

        listPosition = intent.getIntExtra("list_position", 0)

        val repository = (application as WordApplication).repository
        viewModel = ViewModelProvider(this, FavoriteViewModel.FavoriteDetailViewModelFactory(repository)).get(FavoriteViewModel::class.java)

        val words = ArrayList<Word>()
        // The adapter starts with an empty list and is also given to the observer and page
        // callback below, so they work on the same adapter the pager shows.
        val adapter = WordPagerAdapter2(supportFragmentManager, lifecycle, words)
        viewPager?.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        viewPager?.adapter = adapter

        viewModel.words.observe(this, WordListObserver(this@FavoriteDetailActivity, adapter))

        viewPager?.registerOnPageChangeCallback(WordPageChangeListener(this@FavoriteDetailActivity, adapter))

        detailWordViewModel.ratingResult.observe(this, RatingResultObserver(this@FavoriteDetailActivity))

        val materialSearchView: MaterialSearchView = findViewById(R.id.material_search_view)
        // setupSearchView is given the view before mSearchView is used on the next line.
        setupSearchView(materialSearchView)
        mSearchView?.setOnSearchViewListener(SearchViewListener(this@FavoriteDetailActivity))

        detailWordViewModel.wordNames.observe(this, WordNamesObserver(this@FavoriteDetailActivity))
    }

    /**
     * Moves the pager to a searched favourite, or offers to add a word that is not there.
     */
    fun onWordSearched(word: String) {
        // A missing adapter and a word the adapter cannot find both end with a negative position,
        // which opens the add-word dialog with the searched text.
        val adapter = viewPager?.adapter as WordPagerAdapter2?
        val position = adapter?.findPosition(word) ?: -1
        // Passing false jumps straight to the page without a scroll animation.
        if (position >= 0) viewPager?.setCurrentItem(position, false) else openAddWordDialog(word)
    }

    override fun onWordSaved(word: String, meaning: String, mnemonic: String) {
        detailWordViewModel.loadWordsForUser(word, meaning, mnemonic, user)
    }

    override fun onRatingSelected(rating: Rating) {
        // A rating of exactly 0.0 counts as no choice: only a message is shown and nothing is
        // sent, while 0.5 would be passed to rateMnemonic.
        if (rating.rating == 0.0) {
            val message = getString(R.string.empty_rating_message)
            showMessage(message)
        } else {
            detailWordViewModel.rateMnemonic(rating)
        }
    }

    /**
     * When edited is false nothing is saved and a short Toast replaces the snackbar.
     */
    override fun onWordEdited(updatedWord: Word, edited: Boolean) {
        if (edited) {
            detailWordViewModel.updateWord(updatedWord, user)
            val message = getString(R.string.update_word_successfull)
            showMessage(message)
        } else {
            Toast.makeText(this, getString(R.string.snack_msg_mnemonic_nothing_added), Toast.LENGTH_SHORT).show()
        }
    }

    private fun toggleFavorite() {
        var message: String
        // The message and icon are picked from the state before the flip: a word that is a
        // favourite gets the removed message and the outline icon.
        if (detailWordViewModel.isFavorite()) {
            message = getString(R.string.favorite_removed)
            favoriteMenuItem?.setIcon(R.drawable.ic_favorite_white_24dp)
        } else {
            message = getString(R.string.favorite_added)
            favoriteMenuItem?.setIcon(R.drawable.ic_favorite_white_fill_24dp)
        }

        // Flip the favorite flag of the shown word and persist it
        val detailViewModel = detailWordViewModel
        // isFavorite is read again before the word changes, so favourite words get 0 and others
        // get 1.
        val favorite = if (detailWordViewModel.isFavorite()) 0 else 1
        val currentWord = detailViewModel.word
        if (currentWord != null) {
            currentWord.isFavorite = favorite
            detailViewModel.repository.updateWord(currentWord)
        }
        showMessage(message)
    }

    override fun showMessage(message: String) {
        val snackBar = Snackbar.make(findViewById(R.id.favorite_detail_container), message, Snackbar.LENGTH_LONG)
        val sbView = snackBar.view
        // The cast needs the snackbar view's layout params to be FrameLayout.LayoutParams, or it
        // throws a ClassCastException.
        val params = sbView.layoutParams as FrameLayout.LayoutParams
        // Only the bottom margin changes, set to the toolbar's current height, while the other
        // margins are kept.
        params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, toolbar.height)
        sbView.layoutParams = params

        snackBar.show()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        menuInflater.inflate(R.menu.menu_favorite, menu)

        favoriteMenuItem = menu.findItem(R.id.action_menu_favorite)
        favoriteMenuItem?.setOnMenuItemClickListener {
            toggleFavorite()
            // Returning false leaves the click unconsumed, so the normal menu handling still runs
            // after the toggle.
            false
        }

        val item = menu.findItem(R.id.action_category_word_search)
        mSearchView?.setMenuItem(item)

        // Returning true makes the inflated menu show.
        return true
    }

    override fun onAdClicked(ad: Ad) {

    }

    override fun onInterstitialDismissed(ad: Ad) {
        // Closing the interstitial also closes this screen, and the ad is freed and nulled, so
        // onDestroy has nothing left to free.
        finish()

        interstitialAd?.destroy();
        interstitialAd = null;
    }

    override fun onError(ad: Ad, error: AdError) {
        Log.d("ADMOB", "onError " + error.errorMessage);
    }

    override fun onLoggingImpression(ad: Ad) {

    }

    override fun onAdLoaded(ad: Ad) {
        Log.d("ADMOB", "loaded");
    }

    override fun onInterstitialDisplayed(ad: Ad) {

    }

    override fun onDestroy() {
        // The ad is freed before super.onDestroy, unless dismissal already nulled it.
        interstitialAd?.destroy()
        interstitialAd = null

        super.onDestroy()
    }
}
