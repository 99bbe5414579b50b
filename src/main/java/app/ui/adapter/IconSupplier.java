/*
 * Lazily builds one of the two tinted scorecard icons for a ScorecardAdapter, chosen by index,
 * with both made by ScorecardAdapter.tintedIcon from a drawable and a colour resource.
 */
package app.ui.adapter;

import android.graphics.drawable.Drawable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import sharif.vocapower.R;

public final class IconSupplier extends Lambda<Drawable> implements Function0<Drawable> {
    public final int index;
    public final Object adapter;

    @Override
    public final Drawable invoke() {
        switch (this.index) {
            case 0:
                return ScorecardAdapter.tintedIcon((ScorecardAdapter) this.adapter, R.drawable.ic_cross_white_24dp, R.color.red);
            case 1:
                return ScorecardAdapter.tintedIcon((ScorecardAdapter) this.adapter, R.drawable.ic_check_white_24dp, R.color.green);
            default:
                // Any index other than 0 or 1 throws a NullPointerException.
                throw null;
        }
    }

    /**
     * super(0) gives the function an arity of zero arguments.
     */
    public IconSupplier(int i, Object obj) {
        super(0);
        this.index = i;
        this.adapter = obj;
    }
}
