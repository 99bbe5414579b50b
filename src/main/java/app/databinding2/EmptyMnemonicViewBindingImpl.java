/*
 * Concrete EmptyMnemonicViewBinding, the one FragmentWordDetailBinding creates for its included
 * placeholder view.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class EmptyMnemonicViewBindingImpl extends EmptyMnemonicViewBinding {
    public EmptyMnemonicViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
