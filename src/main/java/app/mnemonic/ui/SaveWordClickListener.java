/*
 * Handles the save button of an AddWordSheet by checking its word and meaning fields and then
 * reporting either an edited Word or a new word's texts to the sheet's listener. An empty field
 * first gets an error message on the field itself, but that only marks it; the later checks decide
 * whether anything is submitted. In edit mode, chosen by the sheet's editing flag, only a
 * non-empty meaning is needed: the stored word is copied, updated and passed to onWordEdited with
 * a changed flag. Otherwise word and meaning must both be non-empty, and the three raw texts go to
 * onWordSaved. The sheet is dismissed only after a callback has run, so on missing input it stays
 * open and shows the errors.
 */
package app.mnemonic.ui;

import android.view.View;
import android.widget.EditText;

import app.databinding2.BottomSheetAddWordBinding;

import kotlin.jvm.internal.Intrinsics;

import sharif.vocapower.R;
import sharif.vocapower.data.db.entity.Word;

public final class SaveWordClickListener implements View.OnClickListener {

    /**
     * The sheet whose binding, word, listener and editing flag are read on each click; this
     * listener keeps no state of its own.
     */
    public final AddWordSheet dialog;

    @Override
    public final void onClick(View view) {
        EditText editText = AddWordSheet.getBinding(this.dialog).wordEditText;
        Intrinsics.checkNotNullExpressionValue(editText, "mBinding.etWord");
        CharSequence text = editText.getText();
        Intrinsics.checkNotNullExpressionValue(text, "mBinding.etWord.text");
        // Marks an empty word field with an error but does not return, so the meaning field is
        // still checked and both errors can show at once; an earlier error is not cleared here
        // once the field is filled.
        if (text.length() == 0) {
            EditText editText2 = AddWordSheet.getBinding(this.dialog).wordEditText;
            Intrinsics.checkNotNullExpressionValue(editText2, "mBinding.etWord");
            editText2.setError(dialog.getString(R.string.error_empty_word));
        }
        EditText editText3 = AddWordSheet.getBinding(this.dialog).meaningEditText;
        Intrinsics.checkNotNullExpressionValue(editText3, "mBinding.etMeaning");
        CharSequence text2 = editText3.getText();
        Intrinsics.checkNotNullExpressionValue(text2, "mBinding.etMeaning.text");
        if (text2.length() == 0) {
            EditText editText2 = AddWordSheet.getBinding(this.dialog).meaningEditText;
            Intrinsics.checkNotNullExpressionValue(editText2, "mBinding.etMeaning");
            editText2.setError(dialog.getString(R.string.error_empty_meaning));
        }
        // In edit mode the word field is not checked again, so an edit goes through with an empty
        // word as long as the meaning has text.
        if (dialog.editing) {
            BottomSheetAddWordBinding mBinding = dialog.binding;
            if (mBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            EditText editText4 = mBinding.meaningEditText;
            Intrinsics.checkNotNullExpressionValue(editText4, "mBinding.etMeaning");
            CharSequence text3 = editText4.getText();
            Intrinsics.checkNotNullExpressionValue(text3, "mBinding.etMeaning.text");
            if (text3.length() > 0) {
                Word mWord = dialog.word;
                if (mWord == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mWord");
                    throw null;
                }
                // Changes are made on the copy rather than on the stored word so the two can be
                // compared below.
                Word copy = mWord.copy();
                mBinding = dialog.binding;
                if (mBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
                EditText editText5 = mBinding.meaningEditText;
                Intrinsics.checkNotNullExpressionValue(editText5, "mBinding.etMeaning");
                copy.setMeaning(editText5.getText().toString());
                BottomSheetAddWordBinding mBinding2 = dialog.binding;
                if (mBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
                EditText editText6 = mBinding2.mnemonicEditText;
                Intrinsics.checkNotNullExpressionValue(editText6, "mBinding.etMnemonic");
                CharSequence text4 = editText6.getText();
                Intrinsics.checkNotNullExpressionValue(text4, "mBinding.etMnemonic.text");
                // An empty mnemonic leaves the copy's synonym as copy() returned it, so clearing
                // the field does not clear an existing mnemonic; a non-empty one is written into
                // the synonym.
                if (text4.length() > 0) {
                    mBinding = dialog.binding;
                    if (mBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    EditText editText7 = mBinding.mnemonicEditText;
                    Intrinsics.checkNotNullExpressionValue(editText7, "mBinding.etMnemonic");
                    copy.setSynonym(editText7.getText().toString());
                }
                AddWordSheet.Listener mWordListener = dialog.listener;
                if (mWordListener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mWordListener");
                    throw null;
                }
                Word mWord2 = dialog.word;
                if (mWord2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mWord");
                    throw null;
                }
                // The flag is true when the stored word and the edited copy are not equal under
                // null-safe equals; for example, saving the same meaning with an empty mnemonic
                // gives false if Word's equals compares those values.
                mWordListener.onWordEdited(copy, !Intrinsics.areEqual(mWord2, copy));
                // The sheet is dismissed after the listener returns, so the listener runs while
                // the sheet and its fields still exist.
                dialog.dismiss();
            }
        } else {
            BottomSheetAddWordBinding binding = dialog.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            EditText editText8 = binding.wordEditText;
            Intrinsics.checkNotNullExpressionValue(editText8, "mBinding.etWord");
            CharSequence text5 = editText8.getText();
            Intrinsics.checkNotNullExpressionValue(text5, "mBinding.etWord.text");
            // A new entry needs both word and meaning to be non-empty; if either is empty, the
            // click ends with only the error marks set above.
            if (text5.length() > 0) {
                BottomSheetAddWordBinding binding2 = dialog.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
                EditText editText9 = binding2.meaningEditText;
                Intrinsics.checkNotNullExpressionValue(editText9, "mBinding.etMeaning");
                CharSequence text6 = editText9.getText();
                Intrinsics.checkNotNullExpressionValue(text6, "mBinding.etMeaning.text");
                if (text6.length() > 0) {
                    AddWordSheet.Listener mWordListener2 = dialog.listener;
                    if (mWordListener2 != null) {
                        BottomSheetAddWordBinding mBinding = dialog.binding;
                        if (mBinding != null) {
                            EditText editText10 = mBinding.wordEditText;
                            Intrinsics.checkNotNullExpressionValue(editText10, "mBinding.etWord");
                            String obj = editText10.getText().toString();
                            BottomSheetAddWordBinding mBinding3 = dialog.binding;
                            if (mBinding3 != null) {
                                EditText editText11 = mBinding3.meaningEditText;
                                Intrinsics.checkNotNullExpressionValue(editText11, "mBinding.etMeaning");
                                String obj2 = editText11.getText().toString();
                                mBinding = dialog.binding;
                                if (mBinding != null) {
                                    EditText editText12 = mBinding.mnemonicEditText;
                                    Intrinsics.checkNotNullExpressionValue(editText12, "mBinding.etMnemonic");
                                    // The mnemonic is passed as it is, so an empty field arrives
                                    // as an empty string, not null.
                                    mWordListener2.onWordSaved(obj, obj2, editText12.getText().toString());
                                    dialog.dismiss();
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                            throw null;
                        }
                    } else {
                        // An unset listener throws here, after validation has passed, so a sheet
                        // shown without a listener fails only on a valid save.
                        Intrinsics.throwUninitializedPropertyAccessException("mWordListener");
                        throw null;
                    }
                }
            }
        }
    }

    public SaveWordClickListener(AddWordSheet addWordSheet) {
        this.dialog = addWordSheet;
    }
}
