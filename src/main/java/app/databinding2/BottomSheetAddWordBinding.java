/*
 * Exposes the add-word bottom sheet's three text fields and its save button as fields, each found
 * by id once when the binding is built. inflate goes through DataBindingUtil with this sheet's
 * layout, so callers get a ready binding without naming the layout themselves.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import sharif.vocapower.R;

/**
 * Binding for the bottom_sheet_add_word layout: its views, looked up by id.
 */
public abstract class BottomSheetAddWordBinding extends ViewDataBinding {
    public final EditText wordEditText;
    public final EditText meaningEditText;
    public final EditText mnemonicEditText;
    public final Button buttonSaveWord;

    protected BottomSheetAddWordBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        this.wordEditText = root.findViewById(R.id.word_edit_text);
        this.meaningEditText = root.findViewById(R.id.meaning_edit_text);
        this.mnemonicEditText = root.findViewById(R.id.mnemonic_edit_text);
        this.buttonSaveWord = root.findViewById(R.id.button_save_word);
    }

    /**
     * With attachToRoot false the inflated view is returned unattached, and root serves only for
     * layout parameters, leaving the caller to add the view.
     */
    public static BottomSheetAddWordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.bottom_sheet_add_word, root, attachToRoot);
    }
}
