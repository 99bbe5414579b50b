/*
 * Shows a bottom sheet for entering a new word or editing an existing word's meaning and synonym,
 * with its mode and initial text taken from the fragment arguments. onAttach picks up the host as
 * the Listener if it implements it, onCreateView inflates the binding and arranges for the sheet
 * to open fully expanded, and onActivityCreated, which runs after the view exists, fills the
 * fields and wires the save button. The word, editing flag and binding are public so other code
 * can read them.
 */
package app.mnemonic.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.databinding2.BottomSheetAddWordBinding
import app.vocab.lists.StringUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import sharif.vocapower.R
import sharif.vocapower.data.db.entity.Word
import android.content.Context

class AddWordSheet : BottomSheetDialogFragment() {
    @JvmField
    var word: Word? = null


    /**
     * The sheet uses this dialog style instead of the default bottom-sheet theme.
     */
    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Wired here rather than at inflation because binding is only set once onCreateView has
        // returned.
        binding.buttonSaveWord.setOnClickListener(SaveWordClickListener(this))

        arguments?.let {

            // A missing key reads as false, so the sheet falls back to add mode.
            val editing = it.getBoolean("args_edit_word")
            this.editing = editing

            if (editing) {
                // In edit mode "args_word" must hold a Word; the cast fails if it is absent.
                val word = it.getSerializable("args_word") as Word
                this.word = word
                with(binding.wordEditText) {
                    setText(word.name)
                    // The name is locked during an edit, so only the meaning and synonym can
                    // change.
                    isEnabled = false
                }

                with(binding.meaningEditText) {
                    requestFocus()
                    setText(word.meaning)
                    // Puts the cursor after the existing meaning; a null meaning puts it at
                    // position 0.
                    setSelection(word.meaning?.length ?: 0)
                }

                if (StringUtils.hasValue(word.synonym)) {
                    binding.mnemonicEditText.setText(word.synonym)
                } else {
                    binding.mnemonicEditText.hint = getString(R.string.hint_synonym)
                }
                binding.buttonSaveWord.text = getString(R.string.update_word)
            } else {
                // In add mode an optional prefilled name is shown with the cursor at its end; null
                // leaves the field empty at position 0.
                val name = it.getString("args_word_name")
                with(binding.wordEditText) {
                    requestFocus()
                    setText(name)
                    setSelection(name?.length ?: 0)
                }
            }

        }
    }

    @JvmField
    var editing = false

    @JvmField
    var listener: Listener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stays null when the host does not implement Listener, unless another caller assigns it.
        if (context is Listener) {
            listener = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Lets the window shrink for the keyboard so the fields and button stay visible.
        dialog?.window?.setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        dialog?.setOnShowListener {
            val bottomSheet = dialog
                ?.findViewById<FrameLayout>(R.id.design_bottom_sheet) as FrameLayout?
            bottomSheet?.let { bottomSheet ->
                BottomSheetBehavior.from(bottomSheet).state =
                        BottomSheetBehavior.STATE_EXPANDED
            }
        }
        binding = BottomSheetAddWordBinding.inflate(inflater, container, false)
        return binding.root

    }

    lateinit var binding: BottomSheetAddWordBinding


    override fun onDestroyView() {
        super.onDestroyView()
    }


    companion object {
        /**
         * Static accessor for the binding, callable from Java as a plain method.
         */
        @JvmStatic
        fun getBinding(sheet: AddWordSheet) = sheet.binding
    }

    interface Listener {
        fun onWordSaved(word: String, meaning: String, synonym: String)
        fun onWordEdited(word: Word, isEdit: Boolean)
    }

}
