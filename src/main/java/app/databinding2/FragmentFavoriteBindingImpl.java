/*
 * Concrete FragmentFavoriteBinding with no extra fields; the constructor only forwards its
 * arguments.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentFavoriteBindingImpl extends FragmentFavoriteBinding {
    public FragmentFavoriteBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
