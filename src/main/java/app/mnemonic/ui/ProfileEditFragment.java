/*
 * Shows the signed-in Firebase user's display name and email in a profile dialog with update,
 * cancel and sign-out buttons, and reports changes to the host through ProfileEditListener.
 * onCreateDialog inflates the layout and bindViews fills the fields from FirebaseAuth's current
 * user. An on-show listener then replaces the buttons' click handling with ProfileButtonListener
 * instances that read this fragment's nameField and callbacks. When the fragment isn't shown as a
 * dialog, onCreateView inflates and binds the layout itself.
 */
package app.mnemonic.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.firebase.auth.FirebaseAuth;

import com.google.firebase.auth.FirebaseUser;

import kotlin.jvm.internal.Intrinsics;

import sharif.vocapower.R;

public final class ProfileEditFragment extends DialogFragment {
    /**
     * Set in onAttach only if the host implements ProfileEditListener. While it is null, sign out
     * or save in ProfileButtonListener throws.
     */
    public ProfileEditListener callbacks;

    public EditText nameField;
    public TextView emailField;

    public FirebaseUser user;

    /**
     * Needs a signed-in user: with no current user, the Kotlin NPE is thrown before any text is
     * set. The name field is left disabled, so the update button's first click unlocks it.
     */
    public final View bindViews(View view) {
        nameField  = view.findViewById(R.id.et_user_name);
        emailField = view.findViewById(R.id.tv_user_email);

        FirebaseAuth mAuth = FirebaseAuth.getInstance();
        Intrinsics.checkNotNullExpressionValue(mAuth, "FirebaseAuth.getInstance()");
        user = mAuth.getCurrentUser();

        EditText nameField = this.nameField;
        if (nameField == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        FirebaseUser user = this.user;
        if (user == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        nameField.setText(user.getDisplayName());
        EditText nameField2 = this.nameField;
        if (nameField2 == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        nameField2.setEnabled(false);

        TextView emailField = this.emailField;
        if (emailField == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        FirebaseUser user2 = this.user;
        if (user2 == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        emailField.setText(user2.getEmail());
        return view;
    }

    public void onAttach(Context context) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
        super.onAttach(context);
        if (context instanceof ProfileEditListener) {
            this.callbacks = (ProfileEditListener)context;
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater == null) {
            Intrinsics.checkNotNullParameter(inflater, "inflater");
            throw null;
        }
        // In dialog mode the content view comes from onCreateDialog, so the superclass result is
        // returned and bindViews doesn't run a second time.
        if (this.getShowsDialog()) return  super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_profile_edit, container, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        bindViews(view);
        return view;
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity fragmentActivity = this.getActivity();
        if (fragmentActivity == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // The positive and neutral buttons get null listeners here and their real ones in onShow.
        // Cancel gets the shared dismiss listener, which onShow also replaces.
        AlertDialog.Builder b = (new AlertDialog.Builder(fragmentActivity)).setTitle((CharSequence)"Profile info").setPositiveButton((CharSequence)"Update info", (DialogInterface.OnClickListener)null).setNegativeButton((CharSequence)this.getString(R.string.cancel), (DialogInterface.OnClickListener)DismissClickListener.INSTANCE).setNeutralButton((CharSequence)"Sign out", (DialogInterface.OnClickListener)null);
        Activity activity = this.getActivity();
        if (activity == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        Intrinsics.checkNotNullExpressionValue(activity, "activity!!");
        LayoutInflater inflater = activity.getLayoutInflater();
        Intrinsics.checkNotNullExpressionValue(inflater, "activity!!.layoutInflater");

        // Inflated with no parent because the AlertDialog builder takes the view through setView.
        View v = inflater.inflate(R.layout.fragment_profile_edit, null);
        Intrinsics.checkNotNullExpressionValue(v, "v");
        bindViews(v);
        b.setView(v);
        Dialog dialog = b.create();
        Intrinsics.checkNotNullExpressionValue(dialog, "b.create()");
        // The buttons get their own listeners so that a click does not always close the dialog.
        dialog.setOnShowListener((DialogInterface.OnShowListener)(new DialogInterface.OnShowListener() {
            public final void onShow(DialogInterface dialog) {
                if (dialog == null) {
                    Intrinsics.checkNotNullParameter(dialog, "dialog");
                    throw null;
                }

                // The buttons exist only once the dialog is shown, which is why getButton is
                // called here. The button at -3 gets case 0 (sign out), -2 gets case 1 (close),
                // and -1 gets case 2 (update name), which can keep the dialog open for editing or
                // an error.
                AlertDialog d = (AlertDialog) dialog;
                Button neutralButton = d.getButton(-3);
                neutralButton.setOnClickListener((View.OnClickListener) (new ProfileButtonListener(0, ProfileEditFragment.this)));
                Button negativeButton = d.getButton(-2);
                negativeButton.setOnClickListener((View.OnClickListener) (new ProfileButtonListener(1, ProfileEditFragment.this)));
                Button positiveButton = d.getButton(-1);
                positiveButton.setOnClickListener((View.OnClickListener) (new ProfileButtonListener(2, ProfileEditFragment.this)));
            }
        }));
        return dialog;
    }

    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Resizes the dialog window on every resume; if there is no dialog or no window, the Kotlin
     * NPE is thrown.
     */
    public void onResume() {
        super.onResume();
        Dialog dialog = this.getDialog();
        Window window;
        if (dialog != null) {
            window = dialog.getWindow();
        } else {
            window = null;
        }
        if (window == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        Window dialogWindow = window;
        dialogWindow.setLayout(-1, -2);
    }

    /**
     * Implemented by the host; onNameUpdated receives the name as typed, not trimmed.
     */
    public interface ProfileEditListener {
        void onSignOut();
        void onNameUpdated(String name);
    }
}
