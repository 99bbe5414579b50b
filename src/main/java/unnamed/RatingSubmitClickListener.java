/*
 * Handles the two buttons of RatingDialogFragment. Mode 0 builds a Rating from the current
 * Firebase user, the mnemonic id in the fragment's arguments and the rating bar's value. It hands
 * the Rating to the fragment's listener and then dismisses. Mode 1 only dismisses. The fragment's
 * binding and listener must be set before a submit click, or an uninitialised-property exception
 * is thrown.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.RatingBar;

import com.google.firebase.auth.FirebaseAuth;

import java.util.Date;

import app.databinding2.DialogRatingBinding;
import app.mnemonic.ui.RatingDialogFragment;
import com.google.firebase.auth.FirebaseUser;
import kotlin.jvm.internal.Intrinsics;

import sharif.vocapower.data.model.Rating;

public final class RatingSubmitClickListener implements View.OnClickListener {
    public final int mode;
    public final Object owner;

    public RatingSubmitClickListener(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        FirebaseUser user;
        switch (this.mode) {
            case 0:
                FirebaseAuth instance = FirebaseAuth.getInstance();
                Intrinsics.checkNotNullExpressionValue(instance, "FirebaseAuth.getInstance()");
                user = instance.getCurrentUser();
                Bundle arguments = ((RatingDialogFragment) this.owner).getArguments();
                // A missing arguments bundle or a signed-out user gives a null id, uid or name,
                // and the Rating is still built with those nulls.
                String string2 = arguments != null ? arguments.getString("args_mnemonic_id") : null;
                String userId = user != null ? user.getUid() : null;
                String userName = user != null ? user.getDisplayName() : null;
                DialogRatingBinding dialogRatingBinding = ((RatingDialogFragment) this.owner).binding;
                if (dialogRatingBinding != null) {
                    RatingBar ratingBar = dialogRatingBinding.ratingBar;
                    Intrinsics.checkNotNullExpressionValue(ratingBar, "mBinding.ratingBar");
                    // The float rating is widened to double, so 3.5 stars becomes 3.5. The date is
                    // taken at the moment of the click.
                    Rating rating = new Rating(string2, userId, userName, (double) ratingBar.getRating(), new Date());
                    RatingDialogFragment.RatingListener ratingListener = ((RatingDialogFragment) this.owner).listener;
                    if (ratingListener != null) {
                        ratingListener.onRatingSelected(rating);
                        ((RatingDialogFragment) this.owner).dismiss();
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("ratingListener");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            case 1:
                ((RatingDialogFragment) this.owner).dismiss();
                return;
            default:
                throw null;
        }
    }
}
