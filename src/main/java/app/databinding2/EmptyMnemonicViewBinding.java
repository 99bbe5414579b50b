/*
 * Holds the empty-mnemonic placeholder and its add button, found by id under the given root. It
 * has no inflate of its own: FragmentWordDetailBinding builds it over the view it includes.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import sharif.vocapower.R;

/**
 * Binding for the empty_mnemonic_view layout: its views, looked up by id.
 */
public abstract class EmptyMnemonicViewBinding extends ViewDataBinding {
    public final View emptyMnemonicView;
    public final Button btnEmptyAddMnemonic;

    protected EmptyMnemonicViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        this.emptyMnemonicView = root.findViewById(R.id.empty_mnemonic_view);
        this.btnEmptyAddMnemonic = root.findViewById(R.id.btn_empty_add_mnemonic);
    }
}
