/*
 * Concrete BottomSheetAddWordBinding with no extra state; its constructor only forwards the
 * component and root view.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class BottomSheetAddWordBindingImpl extends BottomSheetAddWordBinding {
    public BottomSheetAddWordBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
