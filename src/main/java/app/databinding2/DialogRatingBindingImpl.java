/*
 * Concrete DialogRatingBinding with nothing added; the constructor forwards the component and root
 * unchanged.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class DialogRatingBindingImpl extends DialogRatingBinding {
    public DialogRatingBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
