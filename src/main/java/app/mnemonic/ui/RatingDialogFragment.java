/*
 * Shows a rating dialog whose layout comes from a view binding that onCreateView inflates and
 * keeps in the binding field. onAttach takes the host as the RatingListener when the host
 * implements it. onViewCreated then wires the submit and cancel buttons to
 * RatingSubmitClickListener instances that hold this fragment, and onResume stretches the dialog
 * window to full width. The binding must be set by onCreateView before onViewCreated reads it.
 */
package app.mnemonic.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import app.databinding2.DialogRatingBinding;

import kotlin.jvm.internal.Intrinsics;

import sharif.vocapower.data.model.Rating;

import unnamed.RatingSubmitClickListener;

public final class RatingDialogFragment extends DialogFragment {
    /**
     * Set only in onAttach and only when the host context implements RatingListener; otherwise it
     * keeps its previous value, which is null for a new fragment.
     */
    public RatingListener listener;
    public DialogRatingBinding binding;

    public interface RatingListener {
        void onRatingSelected(Rating rating);
    }

    @Override
    public void onAttach(Context context) {
        // A null context is rejected with an exception before the superclass is told of the
        // attach.
        if (context != null) {
            super.onAttach(context);
            if (context instanceof RatingListener) {
                listener = (RatingListener) context;
            }
        } else {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater != null) {
            // Passing false for attachToParent leaves adding the root to the container to the
            // fragment framework, which uses the returned view.
            DialogRatingBinding inflate = DialogRatingBinding.inflate(inflater, container, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "DialogRatingBinding.infl…flater, container, false)");
            this.binding = inflate;
            if (inflate != null) {
                return inflate.getRoot();
            }
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        throw null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (view != null) {
            super.onViewCreated(view, savedInstanceState);
            DialogRatingBinding binding = this.binding;
            if (binding != null) {
                // The first argument picks the button's role inside the shared listener class: 0
                // for submit here and 1 for cancel below, and both receive this fragment.
                binding.submitButton.setOnClickListener(new RatingSubmitClickListener(0, this));
                DialogRatingBinding binding2 = this.binding;
                if (binding2 != null) {
                    binding2.cancelButton.setOnClickListener(new RatingSubmitClickListener(1, this));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
        } else {
            Intrinsics.checkNotNullParameter(view, "view");
            throw null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // -1 and -2 are ViewGroup.LayoutParams.MATCH_PARENT and WRAP_CONTENT, so the
                // dialog spans the screen width and is as tall as its content. This runs in
                // onResume because the dialog window exists by then; when getDialog() or
                // getWindow() returns null, the resize is skipped.
                window.setLayout(-1, -2);
            }
        }
    }
}
