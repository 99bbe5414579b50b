/*
 * Handles clicks in WordDetailFragment. Mode 0 speaks the current word's name. Modes 1 and 2 both
 * ask the fragment's MnemonicActionListener to show the add-mnemonic dialog. The fragment is cast
 * from the stored owner on every click.
 */
package unnamed;

import android.view.View;

import app.ui.detail.WordDetailFragment;
import app.mnemonic.MnemonicActionListener;
import kotlin.jvm.internal.Intrinsics;
import sharif.vocapower.data.db.entity.Word;

public final class WordActionClickListener implements View.OnClickListener {
    public final int mode;
    public final Object owner;

    public WordActionClickListener(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        MnemonicActionListener listener;
        switch (this.mode) {
            case 0:
                Word currentWord = ((WordDetailFragment) this.owner).currentWord;
                String name = currentWord != null ? currentWord.getName() : null;
                // No current word, or a word whose name is null, ends in throwNpe instead of
                // speech.
                if (name != null) {
                    WordDetailFragment wordDetailFragment = (WordDetailFragment) this.owner;
                    wordDetailFragment.speak(name);
                    return;
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            case 1:
                MnemonicActionListener actionListener = ((WordDetailFragment) this.owner).listener;
                // Unlike mode 0, a missing listener is skipped silently and the click has no
                // effect.
                if (actionListener != null) {
                    actionListener.showAddMnemonicDialog();
                }
                return;
            case 2:
                listener = ((WordDetailFragment) this.owner).listener;
                if (listener != null) {
                    listener.showAddMnemonicDialog();
                    return;
                }
                return;
            default:
                throw null;
        }
    }
}
