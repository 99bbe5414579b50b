/*
 * A shared, stateless dialog button listener that only dismisses the dialog it was clicked in. The
 * single INSTANCE is built once in the static block and reused, for example as the profile
 * dialog's cancel action.
 */
package app.mnemonic.ui;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener INSTANCE;

    public final void onClick(DialogInterface dialog, int which) {
        if (dialog == null) {
            Intrinsics.checkNotNullParameter(dialog, "dialog");
            throw null;
        }

        dialog.dismiss();
    }

    static {
        DismissClickListener instance = new DismissClickListener();
        INSTANCE = instance;
    }
}
