/*
 * Turns a dialog button press into an action on a MainActivity, chosen by the mode given at
 * construction. Mode 0 saves the "don't show again" flag and opens the store page, and mode 1
 * opens the feedback dialog.
 */
package app.main;

import android.content.DialogInterface;

public final class ButtonClickListener implements DialogInterface.OnClickListener {
    public final int mode;

    public ButtonClickListener(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    public final Object owner;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            // The flag is committed before rateApp runs, so it stays stored even if the store
            // launch fails.
            case 0:
                ((MainActivity) owner).getPreference().edit()
                        .putBoolean("key_dont_show_again", true).commit();

                ((MainActivity) owner).rateApp();
                break;
            case 1:
                ((MainActivity) owner).showFeedbackDialog();
                break;
            default:
                throw null;
        }
    }
}
