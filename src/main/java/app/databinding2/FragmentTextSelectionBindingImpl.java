/*
 * Concrete FragmentTextSelectionBinding with no state of its own; the constructor forwards the
 * component and root view.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentTextSelectionBindingImpl extends FragmentTextSelectionBinding {
    public FragmentTextSelectionBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
