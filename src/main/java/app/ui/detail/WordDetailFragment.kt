/*
 * Shows one word's details and the mnemonics for it. The word text arrives in the fragment
 * arguments and goes to a WordDetailViewModel. The word it emits fills the text views and is
 * passed on to a MnemonicListViewModel, whose mnemonic list feeds a RecyclerView adapter. Both
 * observers are registered with the fragment as lifecycle owner, so they get values only once the
 * fragment is started, after onActivityCreated. By then the binding, preferences and adapter they
 * dereference exist. Rating, edit and report taps on a mnemonic are handed to the host activity,
 * which must implement the listener interface; share taps are handled here.
 */
package app.ui.detail

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.ShareActionProvider
import androidx.core.content.ContextCompat
import androidx.core.view.MenuItemCompat
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding2.FragmentWordDetailBinding
import app.ui.adapter.MnemonicAdapter
import app.textselection.BaseSpeechFragment
import app.ui.decor.DividerItemDecoration
import app.mnemonic.MnemonicActionListener as MnemonicDialogListener
import app.ui.viewmodel.MnemonicListViewModel
import app.ui.viewmodel.WordDetailViewModel
import app.vocab.lists.ColorPalette
import app.vocab.lists.PreferenceUtil
import app.vocab.lists.StringUtils
import unnamed.WordActionClickListener
import sharif.vocapower.R
import sharif.vocapower.data.db.entity.Mnemonic
import sharif.vocapower.data.db.entity.Word

class WordDetailFragment : BaseSpeechFragment(), MnemonicAdapter.MnemonicActionListener {
    private var wordViewModel : WordDetailViewModel? = null
    private var mnemonicViewModel: MnemonicListViewModel? = null
    private var wordText: String?= null
    @JvmField
    var currentWord: Word?= null
    private var mnemonicAdapter: MnemonicAdapter? = null

    private var preferences : PreferenceUtil? = null

    @JvmField
    var listener: MnemonicDialogListener? = null

    /**
     * Replaces the adapter's whole list and redraws all rows; an empty list shows the empty-state
     * view instead.
     */
    private val mnemonicObserver: Observer<List<Mnemonic>> = androidx.lifecycle.Observer { mnemonics ->
        Log.d(TAG, "onChanged: mMnemonicObserver list size ${mnemonics.size}")
        mnemonicAdapter!!.apply {
            this.mnemonics = mnemonics
            notifyDataSetChanged()
        }
        binding.include.emptyMnemonicView.visibility = if(mnemonics.isEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * A null word means the lookup found nothing, so the user gets a toast and the host activity
     * is closed. Otherwise every detail view is refreshed from the new word.
     */
    private val wordObserver: Observer<Word?> = androidx.lifecycle.Observer {
        currentWord = it
        if (currentWord == null) {
            Toast.makeText(context, "This word ${wordText} is not available", Toast.LENGTH_SHORT).show()
            activity?.finish()
        } else {
            binding.tvWord.text = currentWord?.name
            binding.tvMeaning.text = currentWord?.meaning

            if (StringUtils.hasText(currentWord?.synonym)) {
                binding.tvSynonym.visibility = View.VISIBLE
                binding.tvSynonym.text = "synonyms: ${currentWord?.synonym}"
            } else {
                binding.tvSynonym.visibility = View.GONE
            }

            // A language line is shown only when its preference is on (true when unset) and the
            // translation has text. For example, is_hindi_enabled false hides the Hindi line even
            // if meaningHindi is filled.
            if(preferences!!.getBoolean("is_bangla_enabled", true)) {
                if (StringUtils.hasText(currentWord?.meaningBangla)) {
                    binding.tvBanglaMeaning.visibility = View.VISIBLE
                    binding.tvBanglaMeaning.text = "bangla: ${currentWord?.meaningBangla}"
                } else {
                    binding.tvBanglaMeaning.visibility = View.GONE
                }
            } else {
                binding.tvBanglaMeaning.visibility = View.GONE
            }

            if(preferences!!.getBoolean("is_hindi_enabled", true)) {
                if (StringUtils.hasText(currentWord?.meaningHindi)) {
                    binding.tvHindiMeaning.visibility = View.VISIBLE
                    binding.tvHindiMeaning.text = "hindi: ${currentWord?.meaningHindi}"
                } else {
                    binding.tvHindiMeaning.visibility = View.GONE
                }
            } else {
                binding.tvHindiMeaning.visibility = View.GONE
            }

            // Both add-mnemonic buttons take the colour that ColorPalette returns for the word
            // name; the !! requires a non-null name.
            ViewCompat.setBackgroundTintList(binding.addMnemonicButton, ColorStateList.valueOf(ColorPalette.instance.colorFor(currentWord?.name!!)))
            val emptyButtonBackground = binding.include.btnEmptyAddMnemonic.background as GradientDrawable
            // Mutating first keeps the colour change from spreading to other views that share this
            // drawable's constant state.
            emptyButtonBackground.mutate()
            emptyButtonBackground.setColor(ColorPalette.instance.colorFor(currentWord?.name!!))
            // This is the only place the fragment sets wordQuery, which ties the mnemonic view
            // model to the word just loaded.
            mnemonicViewModel?.let { viewModel ->
                viewModel.wordQuery.value = currentWord?.name
            }
        }

        Log.d(TAG, "onChanged: mWordDetailObserver ")
    }

    private lateinit var binding: FragmentWordDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initTts()
        // Must be set before wordObserver first runs, because that observer reads it with !!.
        preferences = PreferenceUtil.getInstance(activity)
        arguments?.let {
            this.wordText = it.getString("word")
        }

        // Scoped to this fragment, so the view model survives configuration changes but not
        // removal of the fragment.
        mnemonicViewModel = ViewModelProvider(this).get(MnemonicListViewModel::class.java)
        mnemonicViewModel?.mnemonics?.observe(this, mnemonicObserver)

        // The factory receives the application and the argument word; activity!! holds because the
        // fragment is attached by onCreate.
        wordViewModel = ViewModelProvider(this, WordDetailViewModel.WordDetailViewModelFactory(activity!!.application, wordText)).get(WordDetailViewModel::class.java)
        wordViewModel?.word?.observe(this, wordObserver)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Fills the lateinit binding that both observers write to; reading it before this point
        // would throw.
        binding = DataBindingUtil.inflate(inflater, R.layout.detail_word_fragment, container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val horizontalDivider = ContextCompat.getDrawable(activity!!, android.R.drawable.divider_horizontal_bright)
        val dividerItemDecoration = DividerItemDecoration(horizontalDivider)

        binding.rvMnemonic.apply {
            // Nested scrolling is off so the list scrolls together with the surrounding detail
            // content.
            setHasFixedSize(true)
            addItemDecoration(dividerItemDecoration)
            itemAnimator = DefaultItemAnimator()
            layoutManager = LinearLayoutManager(activity)
            isNestedScrollingEnabled = false
        }

        // The speak button and both add buttons share one listener class, told apart by the
        // integer passed with this fragment.
        binding.speakButton.setOnClickListener(WordActionClickListener(0, this))

        binding.include.btnEmptyAddMnemonic.setOnClickListener(WordActionClickListener(1, this))
        binding.addMnemonicButton.setOnClickListener(WordActionClickListener(2, this))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The adapter's listener is this fragment, so row actions come back through
        // onRatingTouched, onEdit, onReport and onShare.
        mnemonicAdapter = MnemonicAdapter()
        binding.rvMnemonic.adapter = mnemonicAdapter
        mnemonicAdapter?.listener = this
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement the listener interface; otherwise this cast throws
        // ClassCastException at attach time.
        listener = activity as MnemonicDialogListener
    }

    override fun releaseViews() {
    }

    override fun onRatingTouched(mnemonic: Mnemonic) {
        listener?.rateMnemonic(mnemonic)
    }

    override fun onEdit(mnemonic: Mnemonic) {
        listener?.editMnemonic(mnemonic)
    }

    override fun onReport(mnemonic: Mnemonic) {
        listener?.reportMnemonic(mnemonic)
    }

    override fun onShare(shareItem: MenuItem, mnemonic: Mnemonic) {
        // The menu item's action provider must be a ShareActionProvider, or this cast throws. The
        // item gets a plain-text send intent built from the current word and the chosen mnemonic.
        val shareProvider = MenuItemCompat.getActionProvider(shareItem) as ShareActionProvider
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Word: ${currentWord?.name}\nMeaning: ${currentWord?.meaning}\nMnemonic: " +
            "${mnemonic.mnemonic}\nCollected from VocaPower: https://play.google.com/store/apps/details?id=APP_ID")
        shareIntent.type = "text/plain"

        shareProvider.setShareIntent(shareIntent)
    }

    companion object {
        private const val TAG = "DetailWordFragment"

        @JvmStatic
        fun newInstance(word: String) : WordDetailFragment {
            return WordDetailFragment().also {
                val args = Bundle()
                args.putString("word", word)
                it.arguments = args
            }
        }
    }
}
