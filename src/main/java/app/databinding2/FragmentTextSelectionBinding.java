/*
 * Holds the views of the selected-text screen, which shows a word's details in several text views
 * next to speak, see-more and close controls. Each field is found by id once when the binding is
 * built, and inflate builds the binding through DataBindingUtil from the text_selection_fragment
 * layout.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import sharif.vocapower.R;

/**
 * Binding for the text_selection_fragment layout: its views, looked up by id.
 */
public abstract class FragmentTextSelectionBinding extends ViewDataBinding {
    public final TextView processWord;
    public final TextView processMeaning;
    public final TextView processSynonym;
    public final TextView processMnemonic;
    public final TextView banglaMeaning;
    public final TextView hindiMeaning;
    public final ImageButton speakButton;
    public final Button seeMoreButton;
    public final Toolbar toolbar;
    /**
     * Typed as plain View, so the layout may use any widget for it; a narrower field type would
     * fail with ClassCastException if the layout's widget differed.
     */
    public final View transparentView;
    public final View crossButton;

    protected FragmentTextSelectionBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        this.processWord = root.findViewById(R.id.process_word);
        this.processMeaning = root.findViewById(R.id.process_meaning);
        this.processSynonym = root.findViewById(R.id.process_synonym);
        this.processMnemonic = root.findViewById(R.id.process_mnemonic);
        this.banglaMeaning = root.findViewById(R.id.bangla_meaning);
        this.hindiMeaning = root.findViewById(R.id.hindi_meaning);
        // The field is speakButton but the id is ib_speak, so a layout edit must keep that id for
        // this lookup to find the button.
        this.speakButton = root.findViewById(R.id.ib_speak);
        // Read from btn_see_more; field and id names differ, so search the layout by the id.
        this.seeMoreButton = root.findViewById(R.id.btn_see_more);
        this.toolbar = root.findViewById(R.id.toolbar);
        this.transparentView = root.findViewById(R.id.transparent_view);
        // Plain View like transparentView, so any clickable widget in the layout fits this field.
        this.crossButton = root.findViewById(R.id.cross_button);
    }

    public static FragmentTextSelectionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.text_selection_fragment, root, attachToRoot);
    }
}
