/*
 * Handles the three profile dialog buttons, chosen by which. Case 0 signs out through the
 * fragment's callbacks and closes the dialog. Case 1 takes focus off the name field and closes.
 * Case 2 unlocks the name, checks it and saves it. The listener reads the fragment's nameField and
 * callbacks directly, so the fragment must set both first; a null one throws the Kotlin NPE.
 */
package app.mnemonic.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileButtonListener implements View.OnClickListener {
    /**
     * Values other than 0, 1 or 2 make onClick do nothing.
     */
    public final int which;
    public final ProfileEditFragment fragment;

    public final void onClick(View v) {
        int n = which;
        if (n == 0) {
            ProfileEditFragment.ProfileEditListener listener = fragment.callbacks;
            if (listener == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            listener.onSignOut();
            this.fragment.dismiss();

        } else if (n == 1) {
            ProfileEditFragment profileFragment = this.fragment;

            EditText field = profileFragment.nameField;
            if (field == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            field.clearFocus();
            this.fragment.dismiss();

        } else if (n == 2) {
            EditText field = this.fragment.nameField;
            if (field == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            EditText input = field;
            String name = input.getText().toString();
            field = this.fragment.nameField;
            if (field == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            input = field;
            boolean enabled = input.isEnabled();
            EditText nameField;
            // The field starts disabled, so the first click only enables it and moves the cursor
            // to the end, without saving. Only a later click validates and saves.
            if(!enabled) {
                // First click unlocks the name for editing.
                nameField = this.fragment.nameField;
                if (nameField == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                nameField.setSelection(nameField.getText().length());
                nameField = this.fragment.nameField;
                if (nameField == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                boolean toggled = !nameField.isEnabled();
                nameField.setEnabled(toggled);
            }
            else if (TextUtils.isEmpty((CharSequence)name)) {
                nameField = this.fragment.nameField;
                if (nameField == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                nameField.setError("User name cannot be empty");
            }
            else {
                ProfileEditFragment.ProfileEditListener listener = fragment.callbacks;
                if (listener == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                listener.onNameUpdated(name);
                this.fragment.dismiss();
           }
        }
    }

    public ProfileButtonListener(int s, ProfileEditFragment fragment) {
        this.which = s;
        this.fragment = fragment;
    }
}
