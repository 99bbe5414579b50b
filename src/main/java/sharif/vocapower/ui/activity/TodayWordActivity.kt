/*
 * Shows the word of the day with its meaning, synonyms, optional Bangla and Hindi meanings, and
 * its mnemonics. onCreate binds the views, listeners and list adapter, then passes the launch
 * intent to onNewIntent. onNewIntent reads the word name from preferences and sets up the word
 * view model. When a word arrives, wordObserver fills the views and sets the mnemonic query, and
 * mnemonicsObserver pushes the results into the adapter. Mnemonic actions from the adapter are
 * passed to rateMnemonic, reportMnemonic and editMnemonic. Text-to-speech is created in onCreate,
 * configured in onInit and shut down in onDestroy.
 */
package sharif.vocapower.ui.activity

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.ShareActionProvider
import androidx.core.view.MenuItemCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import app.main.MnemonicBaseActivity
import app.main.TodayRatingObserver
import app.mnemonic.ui.RatingDialogFragment
import app.ui.adapter.MnemonicAdapter
import app.ui.viewmodel.MnemonicListViewModel
import app.ui.viewmodel.WordDetailViewModel
import app.vocab.lists.ColorPalette
import app.vocab.lists.PreferenceUtil
import app.vocab.lists.StringUtils
import sharif.vocapower.R
import sharif.vocapower.data.db.entity.Mnemonic
import sharif.vocapower.data.db.entity.Word
import sharif.vocapower.data.model.Rating
import unnamed.TodayWordClickListener
import java.util.Locale

class TodayWordActivity : MnemonicBaseActivity(),
        TextToSpeech.OnInitListener,
        MnemonicAdapter.MnemonicActionListener,
        RatingDialogFragment.RatingListener {

    @JvmField
    var wordName: String? = null

    private lateinit var mnemonicList: RecyclerView
    private lateinit var mnemonicAdapter: MnemonicAdapter

    private lateinit var speakButton: AppCompatImageButton

    /**
     * Created in onCreate with this activity as its init listener, so the language is only set
     * once onInit runs.
     */
    lateinit var speech: TextToSpeech

    private lateinit var wordViewModel: WordDetailViewModel
    private lateinit var wordView: TextView
    private lateinit var meaningView: TextView
    private lateinit var synonymView: TextView

    private lateinit var banglaView: TextView
    private lateinit var hindiView: TextView

    private lateinit var emptyMnemonicText: TextView
    private lateinit var emptyMnemonicView: View

    private lateinit var okayButton: AppCompatButton
    private lateinit var seeMoreButton: AppCompatButton

    private lateinit var mnemonicViewModel: MnemonicListViewModel
    /**
     * Holds the latest word from wordObserver; it is null until a word has loaded, and onShare
     * reads it.
     */
    private var word: Word? = null

    private lateinit var preferences: PreferenceUtil

    override fun onRatingTouched(mnemonic: Mnemonic) {
        rateMnemonic(mnemonic)
    }

    override fun onReport(mnemonic: Mnemonic) {
        reportMnemonic(mnemonic)
    }

    override fun onEdit(mnemonic: Mnemonic) {
        editMnemonic(mnemonic)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_today_word)
        preferences = PreferenceUtil.getInstance(this)
        // Engine setup is asynchronous; the result arrives later through onInit.
        speech = TextToSpeech(this, this)

        wordView = findViewById(R.id.tv_word)
        meaningView = findViewById(R.id.tv_meaning)
        mnemonicList = findViewById(R.id.rv_mnemonic)
        emptyMnemonicText = findViewById(R.id.tv_empty_mnemonic)
        speakButton = findViewById(R.id.ib_speak)
        banglaView = findViewById(R.id.tv_bangla_meaning)
        hindiView = findViewById(R.id.tv_hindi_meaning)
        emptyMnemonicView = findViewById(R.id.empty_mnemonic_view)
        okayButton = findViewById(R.id.btn_okay)
        seeMoreButton = findViewById(R.id.btn_see_more)
        speakButton = findViewById(R.id.ib_speak)
        synonymView = findViewById(R.id.tv_synonym)
        loadBannerAd(findViewById<FrameLayout>(R.id.banner_container), "YOUR_PLACEMENT_ID")

        // 0: okay, 1: speak, 2: see more
        okayButton.setOnClickListener(TodayWordClickListener(0, this))
        speakButton.setOnClickListener(TodayWordClickListener(1, this))
        seeMoreButton.setOnClickListener(TodayWordClickListener(2, this))
        // The rating result is observed here once, tied to this activity's lifecycle, rather than
        // on every new intent.
        getDetailWordViewModel().ratingResult.observe(this, TodayRatingObserver(this))

        // Adapter updates do not change the list's own size, so the layout can skip re-measuring
        // it.
        mnemonicList.setHasFixedSize(true)
        mnemonicList.itemAnimator = DefaultItemAnimator()
        mnemonicList.layoutManager = LinearLayoutManager(this)
        mnemonicAdapter = MnemonicAdapter()
        mnemonicAdapter.listener = this
        mnemonicList.adapter = mnemonicAdapter

        // The empty-state view has an add button that this screen always hides.
        findViewById<View>(R.id.btn_empty_add_mnemonic).visibility = View.GONE
        val intent = intent
        // Sends the launch intent through the same path as later intents, so both set up the view
        // models the same way.
        onNewIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // The word comes from the preference written by the receiver or service, with a fixed
        // default word if none was ever saved.
        val todayWordName = PreferenceUtil.getInstance(this).getString("today_word_name", "Zenith")
        // The predicate strips leading and trailing spaces and control characters, for example "
        // Zenith\n" becomes "Zenith".
        wordName = todayWordName.trim { it <= ' ' }
        val wordViewModelFactory = WordDetailViewModel.WordDetailViewModelFactory(application, wordName)
        // ViewModelProvider returns the instance already stored for this activity, so the
        // factory's word only applies when the model is first created. Setting searchTerm is what
        // passes the new name to an existing model.
        wordViewModel = ViewModelProvider(this, wordViewModelFactory).get(WordDetailViewModel::class.java)
        wordViewModel.word.observe(this, wordObserver)
        wordViewModel.searchTerm.value = wordName

        mnemonicViewModel = ViewModelProvider(this).get(MnemonicListViewModel::class.java)
        // mnemonics is nullable; when it is null no observer is attached and the list stays as it
        // was.
        mnemonicViewModel.mnemonics?.observe(this, mnemonicsObserver)
    }

    override fun onRatingSelected(rating: Rating) {
        // A rating of 0.0 means no stars were chosen, so a message is shown instead of submitting.
        if (rating.rating == 0.0) {
            showMessage(getString(R.string.empty_rating_message))
        } else {
            getDetailWordViewModel().rateMnemonic(rating)
        }
    }

    override fun showMessage(message: String) {
        val snackbar = Snackbar.make(findViewById(R.id.favorite_container), message, Snackbar.LENGTH_LONG)
        // Change bottom margin of snackbar
        val snackbarView = snackbar.view
        val layoutParams = snackbarView.layoutParams as FrameLayout.LayoutParams
        // Raising the bottom margin by the see-more button's height keeps the snackbar above the
        // buttons. The cast requires the snackbar view's parameters to be
        // FrameLayout.LayoutParams.
        layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin,
                seeMoreButton.height)
        snackbarView.layoutParams = layoutParams
        snackbar.show()
    }

    override fun onShare(item: MenuItem, mnemonic: Mnemonic) {
        // The cast requires the menu item to carry a ShareActionProvider; the intent is prepared
        // in advance for when the user picks a target.
        val shareActionProvider = MenuItemCompat.getActionProvider(item) as ShareActionProvider
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_TEXT, "Word: " + word?.name + "\nMeaning: " + word?.meaning +
                "\nMnemonic: " + mnemonic.mnemonic +
                "\nCollected from VocaPower: https://vocab.example/app")
        intent.type = "text/plain"
        shareActionProvider.setShareIntent(intent)
    }

    public override fun onDestroy() {
        // stop halts any speech in progress, and shutdown releases the engine before the activity
        // is torn down.
        if (speech != null) {
            speech.stop()
            speech.shutdown()
        }
        super.onDestroy()
    }

    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            val result = speech.setLanguage(Locale.US)
            // US English is requested; if its data is missing or unsupported, only a toast is
            // shown and the engine is kept.
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Toast.makeText(this, "Text to speech is not supported.", Toast.LENGTH_SHORT).show()
            }
        } else {
            Log.e("TTS", "Initilization Failed!")
        }
    }

    private val mnemonicsObserver = Observer<List<Mnemonic>> { mnemonics ->
        mnemonicList.visibility = View.VISIBLE
        mnemonicAdapter.mnemonics = mnemonics
        mnemonicAdapter.notifyDataSetChanged()
        // The empty-state view and its text are both visible exactly when the list is empty, and
        // both hidden otherwise.
        emptyMnemonicView.visibility = if (mnemonics.isEmpty()) View.VISIBLE else View.GONE
        emptyMnemonicText.visibility = if (mnemonics.isNotEmpty()) View.GONE else View.VISIBLE
    }

    private val wordObserver = Observer<Word?> { word ->
        this.word = word
        // Gives the loaded word to the view model that onRatingSelected and the rating observer
        // use.
        getDetailWordViewModel().word = this.word

        // A null word leaves the previously shown texts and the mnemonic query unchanged.
        this.word?.also {
            wordView.text = it.name
            meaningView.text = it.meaning

            if (StringUtils.isNotEmpty(it.synonym)) {
                synonymView.visibility = View.VISIBLE
                synonymView.text = "synonyms: " + it.synonym!!
            } else {
                synonymView.visibility = View.GONE
            }

            // Both language preferences default to true, so each line shows unless the user turned
            // it off or the meaning is empty.
            if (preferences.getBoolean("is_bangla_enabled", true) && StringUtils.isNotEmpty(it.meaningBangla)) {
                banglaView.visibility = View.VISIBLE
                banglaView.text = "bangla: " + it.meaningBangla!!
            } else {
                banglaView.visibility = View.GONE
            }

            if (preferences.getBoolean("is_hindi_enabled", true) && StringUtils.isNotEmpty(it.meaningHindi)) {
                hindiView.visibility = View.VISIBLE
                hindiView.text = "hindi: " + it.meaningHindi!!
            } else {
                hindiView.visibility = View.GONE
            }

            ViewCompat.setBackgroundTintList(okayButton,
                    ColorStateList.valueOf(ColorPalette.generator.pick("okay")))
            ViewCompat.setBackgroundTintList(seeMoreButton,
                    ColorStateList.valueOf(ColorPalette.generator.pick("see more")))

            // Setting the query starts the mnemonic lookup for this word, and its results reach
            // mnemonicsObserver.
            mnemonicViewModel.wordQuery.value = it.name
        }
    }
}
