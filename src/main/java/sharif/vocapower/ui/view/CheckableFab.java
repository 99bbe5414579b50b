/*
 * Floating action button that keeps a checked flag for the Checkable interface.
 */
package sharif.vocapower.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * A floating action button that holds a checked state.
 */
public class CheckableFab extends FloatingActionButton implements Checkable {
    private boolean checked;

    public CheckableFab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        // Rebuilds the drawable state after every change.
        refreshDrawableState();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        // Goes through setChecked so toggling also refreshes the drawable state.
        setChecked(!checked);
    }
}
