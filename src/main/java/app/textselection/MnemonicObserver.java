/*
 * Shows the first mnemonic found for the looked-up word on the text-selection screen, or hides the
 * mnemonic line when the list is null or empty. The text comes from a string resource used as a
 * format pattern, with the mnemonic's text filling its placeholder.
 */
package app.textselection;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import java.util.Arrays;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import sharif.vocapower.R;
import sharif.vocapower.data.db.entity.Mnemonic;

public final class MnemonicObserver<T> implements Observer<T> {
    public final TextSelectionFragment fragment;

    public MnemonicObserver(TextSelectionFragment textSelectionFragment) {
        this.fragment = textSelectionFragment;
    }

    public final void onChanged(T t) {
        String str;
        List list = (List) t;
        if (!(list == null || list.isEmpty())) {
            // Reading the binding through the accessor throws if the fragment's view binding was
            // never inflated.
            TextView textView = TextSelectionFragment.access$getBinding$p(this.fragment).processMnemonic;
            Intrinsics.checkNotNullExpressionValue(textView, "mBinding.tvProcessMnemonic");
            textView.setVisibility(0);
            TextSelectionFragment textSelectionFragment = this.fragment;
            TextView textView2 = TextSelectionFragment.access$getBinding$p(textSelectionFragment).processMnemonic;
            Intrinsics.checkNotNullExpressionValue(textView2, "mBinding.tvProcessMnemonic");
            str = textSelectionFragment.getString(R.string.memory_key_mnemonic);
            Intrinsics.checkNotNullExpressionValue(str, "getString(R.string.memory_key_mnemonic)");
            // Only element 0 is used; any further mnemonics in the list are ignored.
            String format = String.format(str, Arrays.copyOf(new Object[]{((Mnemonic) list.get(0)).getMnemonic()}, 1));
            Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
            textView2.setText(format);
            return;
        }
        TextView textView3 = TextSelectionFragment.access$getBinding$p(this.fragment).processMnemonic;
        Intrinsics.checkNotNullExpressionValue(textView3, "mBinding.tvProcessMnemonic");
        // GONE, so an earlier word's mnemonic does not stay on screen.
        textView3.setVisibility(8);
    }
}
