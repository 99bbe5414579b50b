/*
 * Handles a click in MainActivity's navigation drawer. It closes the drawers, then shows a sign-in
 * prompt when no user is set, or opens ProfileEditFragment as a dialog when one is. Modes 0 and 1
 * run the same steps. A null drawerLayout raises throwNpe before anything else happens, and any
 * other mode throws.
 */
package unnamed;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import app.mnemonic.ui.ProfileEditFragment;
import kotlin.jvm.internal.Intrinsics;
import sharif.vocapower.R;
import sharif.vocapower.ui.home.MainActivity;

public final class ProfileClickListener implements View.OnClickListener {
    public final int mode;
    public final Object owner;

    public ProfileClickListener(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        String string;
        switch (this.mode) {
            case 0:
                // The field is read at click time, so the activity's current drawer is used.
                DrawerLayout drawerLayout = ((MainActivity) this.owner).drawerLayout;
                if (drawerLayout != null) {
                    drawerLayout.closeDrawers();
                    // With no user set, showSignInPrompt gets a title and a message from two
                    // string resources.
                    if (((MainActivity) this.owner).user == null) {
                        MainActivity mainActivity = (MainActivity) this.owner;
                        String string2 = mainActivity.getString(R.string.sign_in_to_add_mnemonic);
                        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.sign_in_to_add_mnemonic)");
                        string = ((MainActivity) this.owner).getString(R.string.sign_in_to_add_mnemonic_message);
                        // These Kotlin checks throw if getString ever yields null.
                        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.sign_…_to_add_mnemonic_message)");
                        mainActivity.showSignInPrompt(string2, string);
                    } else {
                        // The tag names the dialog in the support fragment manager, so it can
                        // later be found by that tag.
                        new ProfileEditFragment().show(((MainActivity) this.owner).getSupportFragmentManager(), "EditProfile Dialog");
                    }
                    return;
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            case 1:
                // Same flow as mode 0.
                DrawerLayout drawerLayout2 = ((MainActivity) this.owner).drawerLayout;
                if (drawerLayout2 != null) {
                    drawerLayout2.closeDrawers();
                    if (((MainActivity) this.owner).user == null) {
                        MainActivity mainActivity2 = (MainActivity) this.owner;
                        String string3 = mainActivity2.getString(R.string.sign_in_to_add_mnemonic);
                        Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.sign_in_to_add_mnemonic)");
                        string = ((MainActivity) this.owner).getString(R.string.sign_in_to_add_mnemonic_message);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.sign_…_to_add_mnemonic_message)");
                        mainActivity2.showSignInPrompt(string3, string);
                    } else {
                        new ProfileEditFragment().show(((MainActivity) this.owner).getSupportFragmentManager(), "EditProfile Dialog");
                    }
                    return;
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            default:
                throw null;
        }
    }
}
