/*
 * Compares the adapter's current words with a new list for DiffUtil. Two entries count as the same
 * item when their names match, and as having the same contents when their first and fifth
 * components match. The old list is read from the adapter on every call, so the adapter's words
 * must stay unchanged until the diff has been computed.
 */
package app.ui.adapter;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;
import java.util.Objects;

import sharif.vocapower.data.db.entity.Word;

public final class WordDiffCallback2 extends DiffUtil.Callback {
    public final WordListAdapter activity;
    public final List<Word> newWords;

    public WordDiffCallback2(WordListAdapter activity, List<Word> newWords) {
        this.activity = activity;
        this.newWords = newWords;
    }

    @Override
    public int getOldListSize() {
        // The old size comes from the adapter's live list, not from a copy.
        return activity.words.size();
    }

    @Override
    public int getNewListSize() {
        return newWords.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return Objects.equals(activity.words.get(oldItemPosition).getName(), newWords.get(newItemPosition).getName());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition,
                                      int newItemPosition) {
        Word newWord = newWords.get(newItemPosition);
        String first = newWord.component1();
        int second = newWord.component5();
        Word oldWord = activity.words.get(oldItemPosition);
        String first1 = oldWord.component1();
        int second1 = oldWord.component5();
        return Objects.equals(first, first1) && second == second1;
    }
}
