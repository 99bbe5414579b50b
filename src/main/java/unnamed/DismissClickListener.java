/*
 * Both modes set key_dont_show_again in the MainActivity preferences when a dialog button is
 * pressed, and mode 0 then calls rateApp.
 */
package unnamed;

import android.content.DialogInterface;

import app.main.MainActivity;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object owner;

    public DismissClickListener(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The dialog and the button index are ignored; only the mode decides the action.
        switch (this.mode) {
            case 0:
                ((MainActivity) this.owner).getPreference().edit().putBoolean("key_dont_show_again", true).commit();
                ((MainActivity) this.owner).rateApp();
                return;
            case 1:
                ((MainActivity) this.owner).getPreference().edit().putBoolean("key_dont_show_again", true).commit();
                return;
            default:
                throw null;
        }
    }
}
