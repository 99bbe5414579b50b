/*
 * Renders the word looked up for the selected text on the text-selection screen. A null word
 * switches the layout to a not-found message built from the selected text. In that case it hides
 * the meaning, mnemonic, speak, translation and synonym views and relabels the see-more button. A
 * found word fills in its name, its meaning and, when present, its synonyms; the Bangla and Hindi
 * meanings appear only when non-empty and enabled in preferences. For a found word, the name is
 * then written to the mnemonic view model's wordQuery.
 */
package app.textselection;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.lifecycle.Observer;

import app.databinding2.FragmentTextSelectionBinding;
import app.ui.viewmodel.MnemonicListViewModel;
import app.vocab.lists.PreferenceUtil;
import app.vocab.lists.StringUtils;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

import sharif.vocapower.R;
import sharif.vocapower.data.db.entity.Word;

public final class WordObserver<T> implements Observer<T> {
    public final TextSelectionFragment fragment;
    public final MnemonicListViewModel viewModel;

    public WordObserver(TextSelectionFragment textSelectionFragment, MnemonicListViewModel mnemonicListViewModel) {
        this.fragment = textSelectionFragment;
        this.viewModel = mnemonicListViewModel;
    }

    public final void onChanged(T t) {
        // The value must be a Word or null; any other type fails this cast.
        Word word = (Word) t;
        // These labels only name the views in the null-check messages below.
        String str = "mBinding.tvProcessSynonym";
        String str2 = "mBinding.tvHindiMeaning";
        String str3 = "mBinding.tvBanglaMeaning";
        String str4 = "mBinding.ibSpeak";
        String str5 = "mBinding.tvProcessMnemonic";
        String str6 = "mBinding.tvProcessMeaning";
        String str7 = "mBinding.tvProcessWord";
        // Always 0, the VISIBLE value, used for the Hindi meaning line.
        int i = 0;
        // Not-found branch: every step reads the binding again and throws an
        // uninitialized-property exception if the fragment's view was never inflated.
        if (word == null) {
            FragmentTextSelectionBinding fragmentTextSelectionBinding = this.fragment.binding;
            if (fragmentTextSelectionBinding != null) {
                TextView textView = fragmentTextSelectionBinding.processWord;
                Intrinsics.checkNotNullExpressionValue(textView, str7);
                // The word line stays visible because it carries the not-found message.
                textView.setVisibility(0);
                FragmentTextSelectionBinding fragmentTextSelectionBinding2 = this.fragment.binding;
                if (fragmentTextSelectionBinding2 != null) {
                    TextView textView2 = fragmentTextSelectionBinding2.processMeaning;
                    Intrinsics.checkNotNullExpressionValue(textView2, str6);
                    // Meaning, mnemonic, speak, Bangla, Hindi and synonym views are all set to
                    // GONE, so nothing from an earlier word stays on screen.
                    textView2.setVisibility(8);
                    FragmentTextSelectionBinding fragmentTextSelectionBinding3 = this.fragment.binding;
                    if (fragmentTextSelectionBinding3 != null) {
                        TextView textView3 = fragmentTextSelectionBinding3.processMnemonic;
                        Intrinsics.checkNotNullExpressionValue(textView3, str5);
                        textView3.setVisibility(8);
                        FragmentTextSelectionBinding fragmentTextSelectionBinding4 = this.fragment.binding;
                        if (fragmentTextSelectionBinding4 != null) {
                            ImageButton imageButton = fragmentTextSelectionBinding4.speakButton;
                            Intrinsics.checkNotNullExpressionValue(imageButton, str4);
                            // With no word found there is nothing to read aloud, so the speak
                            // button is hidden.
                            imageButton.setVisibility(8);
                            FragmentTextSelectionBinding fragmentTextSelectionBinding5 = this.fragment.binding;
                            if (fragmentTextSelectionBinding5 != null) {
                                TextView textView4 = fragmentTextSelectionBinding5.banglaMeaning;
                                Intrinsics.checkNotNullExpressionValue(textView4, str3);
                                textView4.setVisibility(8);
                                FragmentTextSelectionBinding fragmentTextSelectionBinding6 = this.fragment.binding;
                                if (fragmentTextSelectionBinding6 != null) {
                                    TextView textView5 = fragmentTextSelectionBinding6.hindiMeaning;
                                    Intrinsics.checkNotNullExpressionValue(textView5, str2);
                                    textView5.setVisibility(8);
                                    FragmentTextSelectionBinding fragmentTextSelectionBinding7 = this.fragment.binding;
                                    if (fragmentTextSelectionBinding7 != null) {
                                        TextView textView6 = fragmentTextSelectionBinding7.processSynonym;
                                        Intrinsics.checkNotNullExpressionValue(textView6, str);
                                        textView6.setVisibility(8);
                                        FragmentTextSelectionBinding fragmentTextSelectionBinding8 = this.fragment.binding;
                                        if (fragmentTextSelectionBinding8 != null) {
                                            Button button = fragmentTextSelectionBinding8.seeMoreButton;
                                            Intrinsics.checkNotNullExpressionValue(button, "mBinding.btnSeeMore");
                                            // The button shows more_words here and see_more when a
                                            // word is found, so its label follows the latest
                                            // result.
                                            button.setText(this.fragment.getString(R.string.more_words));
                                            FragmentTextSelectionBinding fragmentTextSelectionBinding9 = this.fragment.binding;
                                            if (fragmentTextSelectionBinding9 != null) {
                                                TextView textView7 = fragmentTextSelectionBinding9.processWord;
                                                Intrinsics.checkNotNullExpressionValue(textView7, str7);
                                                CharSequence selectedText = this.fragment.selectedText;
                                                // Another app's text is shown as text, not as markup.
                                                selectedText = TextUtils.htmlEncode(String.valueOf(selectedText));
                                                // The encoded selection fills the single %s and is
                                                // shown bold and red; for a selection "abate", the
                                                // line starts with that word in red.
                                                String format = String.format("<b><font color='red'>%s</font></b> is not available, check other words from Mnemonic Dictionary.", Arrays.copyOf(new Object[]{selectedText, selectedText}, 2));
                                                Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
                                                // The formatted string is parsed as HTML so the bold
                                                // and font tags take effect.
                                                textView7.setText(HtmlCompat.fromHtml(format, 63));
                                                FragmentTextSelectionBinding fragmentTextSelectionBinding10 = this.fragment.binding;
                                                if (fragmentTextSelectionBinding10 != null) {
                                                    TextView textView8 = fragmentTextSelectionBinding10.processWord;
                                                    Intrinsics.checkNotNullExpressionValue(textView8, str7);
                                                    // Size 20 here, against 24 for a found word, to fit
                                                    // a whole sentence rather than a single word.
                                                    textView8.setTextSize(20.0f);
                                                    return;
                                                }
                                                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                                throw null;
                                            }
                                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                            throw null;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        // Found branch: every read of the binding is checked in the same way as in the not-found
        // branch.
        FragmentTextSelectionBinding fragmentTextSelectionBinding11 = this.fragment.binding;
        if (fragmentTextSelectionBinding11 != null) {
            TextView textView9 = fragmentTextSelectionBinding11.processWord;
            Intrinsics.checkNotNullExpressionValue(textView9, str7);
            // The stored name of the word is shown, not the raw selected text.
            textView9.setText(word.getName());
            // Resets the size that the not-found branch lowered to 20.
            textView9.setTextSize(24.0f);
            FragmentTextSelectionBinding fragmentTextSelectionBinding12 = this.fragment.binding;
            if (fragmentTextSelectionBinding12 != null) {
                TextView textView10 = fragmentTextSelectionBinding12.processMeaning;
                Intrinsics.checkNotNullExpressionValue(textView10, str6);
                textView10.setText(word.getMeaning());
                // A not-available result before this one hid these and relabelled the button.
                textView10.setVisibility(0);
                fragmentTextSelectionBinding12.speakButton.setVisibility(0);
                fragmentTextSelectionBinding12.seeMoreButton.setText(this.fragment.getString(R.string.see_more));
                // Read once here and used for both the Bangla and the Hindi checks.
                PreferenceUtil preferences = PreferenceUtil.getInstance(this.fragment.getContext());
                // The synonym line shows only when StringUtils.isNotEmpty accepts the synonym,
                // with the prefix "synonyms: ", so the synonym "lessen" reads "synonyms: lessen".
                // Otherwise the line is hidden so an earlier word's synonyms do not linger.
                if (StringUtils.isNotEmpty(word.getSynonym())) {
                    FragmentTextSelectionBinding fragmentTextSelectionBinding13 = this.fragment.binding;
                    if (fragmentTextSelectionBinding13 != null) {
                        TextView textView11 = fragmentTextSelectionBinding13.processSynonym;
                        Intrinsics.checkNotNullExpressionValue(textView11, str);
                        textView11.setVisibility(0);
                        Intrinsics.checkNotNullExpressionValue(textView11, str);
                        StringBuilder synonymText = new StringBuilder();
                        synonymText.append("synonyms: ");
                        synonymText.append(word.getSynonym());
                        textView11.setText(synonymText.toString());
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                } else {
                    FragmentTextSelectionBinding fragmentTextSelectionBinding14 = this.fragment.binding;
                    if (fragmentTextSelectionBinding14 != null) {
                        TextView textView12 = fragmentTextSelectionBinding14.processSynonym;
                        Intrinsics.checkNotNullExpressionValue(textView12, str);
                        textView12.setVisibility(8);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                }
                // Both conditions must hold, a Bangla meaning present and is_bangla_enabled on;
                // true is passed with the key. If either fails, the line is hidden.
                if (StringUtils.isNotEmpty(word.getMeaningBangla()) && preferences.getBoolean("is_bangla_enabled", true)) {
                    FragmentTextSelectionBinding fragmentTextSelectionBinding15 = this.fragment.binding;
                    if (fragmentTextSelectionBinding15 != null) {
                        TextView textView13 = fragmentTextSelectionBinding15.banglaMeaning;
                        Intrinsics.checkNotNullExpressionValue(textView13, str3);
                        textView13.setVisibility(0);
                        Intrinsics.checkNotNullExpressionValue(textView13, str3);
                        StringBuilder banglaText = new StringBuilder();
                        banglaText.append("bangla: ");
                        banglaText.append(word.getMeaningBangla());
                        // For a Bangla meaning m, the line reads "bangla: " followed by m.
                        textView13.setText(banglaText.toString());
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                } else {
                    FragmentTextSelectionBinding fragmentTextSelectionBinding16 = this.fragment.binding;
                    if (fragmentTextSelectionBinding16 != null) {
                        TextView textView14 = fragmentTextSelectionBinding16.banglaMeaning;
                        Intrinsics.checkNotNullExpressionValue(textView14, str3);
                        textView14.setVisibility(8);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                }
                // Same rule for Hindi with is_hindi_enabled; i is 0, so the line becomes visible.
                if (StringUtils.isNotEmpty(word.getMeaningHindi()) && preferences.getBoolean("is_hindi_enabled", true)) {
                    FragmentTextSelectionBinding fragmentTextSelectionBinding17 = this.fragment.binding;
                    if (fragmentTextSelectionBinding17 != null) {
                        TextView textView15 = fragmentTextSelectionBinding17.hindiMeaning;
                        Intrinsics.checkNotNullExpressionValue(textView15, str2);
                        textView15.setVisibility(i);
                        Intrinsics.checkNotNullExpressionValue(textView15, str2);
                        StringBuilder hindiText = new StringBuilder();
                        hindiText.append("hindi: ");
                        hindiText.append(word.getMeaningHindi());
                        // For a Hindi meaning m, the line reads "hindi: " followed by m.
                        textView15.setText(hindiText.toString());
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                } else {
                    FragmentTextSelectionBinding fragmentTextSelectionBinding18 = this.fragment.binding;
                    if (fragmentTextSelectionBinding18 != null) {
                        TextView textView16 = fragmentTextSelectionBinding18.hindiMeaning;
                        Intrinsics.checkNotNullExpressionValue(textView16, str2);
                        textView16.setVisibility(8);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                }
                // Runs only for a found word, after the views are filled. A not-found result
                // leaves wordQuery unchanged, while the mnemonic line is hidden above.
                this.viewModel.wordQuery.setValue(word.getName());
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        throw null;
    }
}
