/*
 * Hosts FavoriteFragment inside a screen with a search bar and a banner ad. Its own view model,
 * built with the application's repository, supplies word names as search suggestions. Saving a
 * word goes through the shared detail view model, whose updateResult drives a toast for success or
 * error. Submitting a search closes it and opens the add-word dialog, and the ad is hidden while
 * the search is open.
 */
package sharif.vocapower.ui.favorite

import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.mnemonic.ui.AddWordSheet
import app.main.MnemonicBaseActivity
import app.favorite.detail.FavoriteFragment
import app.favorite.detail.FavoriteDetailViewModel as FavoriteViewModel
import app.data.quiz.Status
import app.databinding2.ActivityFavoriteBinding as FavoriteActivityBinding
import sharif.vocapower.R
import sharif.vocapower.WordApplication
import sharif.vocapower.data.db.entity.Word
import sharif.vocapower.ui.search.MaterialSearchView

class FavoriteActivity : MnemonicBaseActivity(), AddWordSheet.Listener {

    companion object {
        private fun setWordNames(activity: FavoriteActivity, names: Array<String>) =
            activity.setSuggestions(names)

        /**
         * May return null when the search view has not been set up.
         */
        fun getSearchView(activity: FavoriteActivity) = activity.mSearchView
    }

    private lateinit var binding: FavoriteActivityBinding
    private lateinit var viewModel: FavoriteViewModel

    /**
     * Left empty, so showMessage calls on this activity show nothing.
     */
    override fun showMessage(message: String) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflates favorite_activity and returns the binding used below for the ad container and
        // the search view.
        binding = DataBindingUtil.setContentView(this, R.layout.favorite_activity)
        loadBannerAd(binding.adViewFavoriteWord, getString(R.string.FAVORITE_FB_BANNER_AD))
        // The cast assumes the application object is a WordApplication.
        val factory =
            FavoriteViewModel.FavoriteDetailViewModelFactory((application as WordApplication).repository)
        viewModel = ViewModelProvider(this, factory).get(FavoriteViewModel::class.java)
        toolbar = findViewById(R.id.toolbar)
        setupToolbar()
        // Only on first creation; after recreation the fragment manager restores the existing
        // fragment, and commitNow applies the replace before onCreate continues.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, FavoriteFragment())
                .commitNow()
        }
        setupSearchView(binding.materialSearchView)
        mSearchView?.setOnSearchViewListener(object : MaterialSearchView.SearchViewListener {
            override fun onQuerySubmitted(word: String) {
                // The search is closed before the dialog opens so the dialog is not covered by the
                // search overlay.
                getSearchView(this@FavoriteActivity)?.closeSearch()
                openAddWordDialog(word)
            }

            // The banner is shown again when the search closes and hidden while it is open.
            override fun onSearchHidden() {
                binding.adViewFavoriteWord.visibility = View.VISIBLE
            }

            override fun onSearchShown() {
                binding.adViewFavoriteWord.visibility = View.GONE
            }
        })

        // Suggestions are replaced each time the names list changes.
        viewModel.names.observe(this, Observer { names ->
            setWordNames(this, names)
        })

        // LOADING does nothing; SUCCESS shows the word_added text and any ERROR shows the
        // exist_word text.
        getDetailWordViewModel().updateResult.observe(this, Observer { resource ->
            when (resource.status) {
                Status.LOADING -> {
                }
                Status.SUCCESS -> Toast.makeText(
                    this@FavoriteActivity,
                    getString(R.string.word_added),
                    Toast.LENGTH_SHORT
                )
                    .show()
                Status.ERROR -> Toast.makeText(
                    this@FavoriteActivity,
                    getString(R.string.exist_word),
                    Toast.LENGTH_SHORT
                ).show()

            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_main, menu)
        val item = menu.findItem(R.id.action_search)
        // Binds the material search view to the search item from menu_main.
        binding.materialSearchView.setMenuItem(item)
        return true
    }

    override fun onWordSaved(word: String, meaning: String, mnemonic: String) {

        // The outcome is reported through the updateResult observer set in onCreate.
        getDetailWordViewModel().loadWordsForUser(word, meaning, mnemonic, user)

    }

    /**
     * Edits are ignored on this screen.
     */
    override fun onWordEdited(editedWord: Word, shouldUpdate: Boolean) {
    }
}
