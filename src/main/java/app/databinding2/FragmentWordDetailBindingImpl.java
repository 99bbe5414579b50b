/*
 * Concrete FragmentWordDetailBinding with nothing added; the constructor passes the component and
 * root view through.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentWordDetailBindingImpl extends FragmentWordDetailBinding {
    public FragmentWordDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
