/*
 * Handles the buttons of TextSelectionFragment. Mode 0 speaks the trimmed selection. Modes 1 and 2
 * only call access$finishHost. Mode 3 starts either MainActivity or DetailWordActivity, depending
 * on the see-more button's label, then calls access$finishHost. Mode 4 starts MainActivity and
 * then calls access$finishHost.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.core.app.TaskStackBuilder;
import androidx.fragment.app.FragmentActivity;

import app.textselection.TextSelectionFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import sharif.vocapower.R;
import sharif.vocapower.ui.detail.DetailWordActivity;
import sharif.vocapower.ui.home.MainActivity;

public final class WordDetailClickListener implements View.OnClickListener {
    public final int mode;
    public final Object host;

    public WordDetailClickListener(int mode, Object host) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                TextSelectionFragment textSelectionFragment = (TextSelectionFragment) this.host;
                // String.valueOf turns a null selection into the four letters null, which are then
                // trimmed and spoken.
                String valueOf = String.valueOf(textSelectionFragment.selectedText);
                textSelectionFragment.speak(StringsKt.trim(valueOf).toString());
                return;
            case 1:
                TextSelectionFragment.access$finishHost((TextSelectionFragment) this.host);
                return;
            case 2:
                TextSelectionFragment.access$finishHost((TextSelectionFragment) this.host);
                return;
            case 3:
                Button btnSeeMore = TextSelectionFragment.access$getBinding$p((TextSelectionFragment) this.host).seeMoreButton;
                Intrinsics.checkNotNullExpressionValue(btnSeeMore, "mBinding.btnSeeMore");
                // The button's label decides whether it leads home or to the selected word
                if (Intrinsics.areEqual(btnSeeMore.getText().toString(), ((TextSelectionFragment) this.host).getString(R.string.more_words))) {
                    // In this branch MainActivity is started with fixed flags, with no word passed
                    // along.
                    Intent intent = new Intent(((TextSelectionFragment) this.host).getActivity(), MainActivity.class);
                    intent.setFlags(268468224);
                    ((TextSelectionFragment) this.host).startActivity(intent);
                } else {
                    Intent intent = new Intent(((TextSelectionFragment) this.host).getActivity(), DetailWordActivity.class);
                    CharSequence selectedText = ((TextSelectionFragment) this.host).selectedText;
                    // word_id carries the selected text, trimmed as the card looks it up, or null
                    // when nothing is selected.
                    if (selectedText != null) {
                        selectedText = StringsKt.trim(selectedText);
                    }
                    intent.putExtra("word_id", selectedText != null ? selectedText.toString() : null);
                    // The activity is the context for TaskStackBuilder; a fragment with no
                    // activity raises throwNpe here before anything is started.
                    FragmentActivity activity = ((TextSelectionFragment) this.host).getActivity();
                    if (activity == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    // addNextIntentWithParentStack places DetailWordActivity's declared parent
                    // activities beneath it, so Back goes through them.
                    TaskStackBuilder.create(activity).addNextIntentWithParentStack(intent).startActivities();
                }
                // Runs after either branch, once its navigation has been started.
                TextSelectionFragment.access$finishHost((TextSelectionFragment) this.host);
                return;
            case 4:
                TextSelectionFragment textSelectionFragment2 = (TextSelectionFragment) this.host;
                // Unlike mode 3's home branch, this intent carries no flags.
                textSelectionFragment2.startActivity(new Intent(((TextSelectionFragment) this.host).getActivity(), MainActivity.class));
                TextSelectionFragment.access$finishHost((TextSelectionFragment) this.host);
                return;
            default:
                throw null;
        }
    }
}
