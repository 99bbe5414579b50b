// Stand-in for the data-binding runtime (androidx.databinding's runtime is not served): a binding
// holds the root view; the binding classes look their views up by id.
package androidx.databinding;

import android.view.View;

public abstract class ViewDataBinding {
    private final View root;

    /**
     * The binding component is dropped; the library keeps it.
     */
    protected ViewDataBinding(DataBindingComponent bindingComponent, View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }
}
