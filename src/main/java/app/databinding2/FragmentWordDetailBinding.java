/*
 * Holds the word-detail screen's text views, mnemonic list, speak and add-mnemonic controls, found
 * by id under the root at construction. It also builds a nested EmptyMnemonicViewBinding over the
 * included placeholder, so that view's own children are reached through include.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import sharif.vocapower.R;

/**
 * Binding for the detail_word_fragment layout: its views, looked up by id.
 */
public abstract class FragmentWordDetailBinding extends ViewDataBinding {
    public final TextView tvWord;
    public final TextView tvMeaning;
    public final TextView tvSynonym;
    public final TextView tvBanglaMeaning;
    public final TextView tvHindiMeaning;
    public final View addMnemonicButton;
    public final RecyclerView rvMnemonic;
    public final ImageButton speakButton;
    public final EmptyMnemonicViewBinding include;

    protected FragmentWordDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        this.tvWord = root.findViewById(R.id.tv_word);
        this.tvMeaning = root.findViewById(R.id.tv_meaning);
        this.tvSynonym = root.findViewById(R.id.tv_synonym);
        this.tvBanglaMeaning = root.findViewById(R.id.tv_bangla_meaning);
        this.tvHindiMeaning = root.findViewById(R.id.tv_hindi_meaning);
        this.addMnemonicButton = root.findViewById(R.id.add_mnemonic_button);
        this.rvMnemonic = root.findViewById(R.id.rv_mnemonic);
        // Uses the same ib_speak id as the text-selection binding, but looks it up in this
        // screen's own layout.
        this.speakButton = root.findViewById(R.id.ib_speak);
        // The nested binding searches only inside the view with id include; if the layout lacks
        // that id, its root is null and building it fails with an exception.
        this.include = new EmptyMnemonicViewBindingImpl(bindingComponent, root.findViewById(R.id.include));
    }
}
