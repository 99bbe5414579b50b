/*
 * Exposes the rating dialog's submit and cancel buttons and its rating bar as fields, each found
 * by id once at construction. inflate builds the binding from the dialog_rating layout through
 * DataBindingUtil.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RatingBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import sharif.vocapower.R;

/**
 * Binding for the dialog_rating layout: its views, looked up by id.
 */
public abstract class DialogRatingBinding extends ViewDataBinding {
    public final Button submitButton;
    public final Button cancelButton;
    public final RatingBar ratingBar;

    protected DialogRatingBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        this.submitButton = root.findViewById(R.id.submit_button);
        this.cancelButton = root.findViewById(R.id.cancel_button);
        this.ratingBar = root.findViewById(R.id.rating_bar);
    }

    /**
     * Pass attachToRoot false when the caller places the view itself, for example as a dialog's
     * content.
     */
    public static DialogRatingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_rating, root, attachToRoot);
    }
}
