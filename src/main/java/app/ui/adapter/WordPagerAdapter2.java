/*
 * Pager adapter that shows one detail fragment per word, keyed by the word's name. updateWords
 * diffs the old list against the new one, swaps in the new list and then dispatches the changes.
 * getItemId and containsItem both use the hash of the name, so saved fragments are matched back to
 * their words.
 */
package app.ui.adapter;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.DiffUtil;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.ui.detail.WordDetailFragment;

import java.util.Iterator;
import java.util.List;

import sharif.vocapower.data.db.entity.Word;

public final class WordPagerAdapter2 extends FragmentStateAdapter {
    public List<Word> words;

    public WordPagerAdapter2(FragmentManager fragmentManager, Lifecycle lifeCycle, List<Word> words) {
        super(fragmentManager, lifeCycle);
        this.words = words;
    }

    /**
     * Returns the position of the word whose name equals the query, ignoring case, or -1.
     */
    public final int findPosition(String query) {
        // The first match wins and null names are skipped. For names [Abate, Zeal], the query
        // "zeal" returns 1.
        int i = 0;
        Iterator<Word> it = words.iterator();
        while (it.hasNext()) {
            String name = it.next().getName();
            if (name != null && name.equalsIgnoreCase(query)) {
                return i;
            }
            i++;
        }
        return -1;
    }

    public final void updateWords(List<Word> newList) {
        // The diff is computed against the old list before words is replaced, and the updates are
        // dispatched only after the new list is in place.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new WordDiffCallback(words, newList));
        words = newList;
        result.dispatchUpdatesTo(this);
    }

    @Override
    public Fragment createFragment(int position) {
        Log.d("TAGSS", "new word position " + words.get(position).getName());
        return WordDetailFragment.newInstance(words.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return words.size();
    }

    /** A page is kept by its word, so inserts, removals and moves bring each word its own page. */
    @Override
    public long getItemId(int position) {
        return words.get(position).getName().hashCode();
    }

    @Override
    public boolean containsItem(long itemId) {
        // Must agree with getItemId: an id counts as present only while some word's name still has
        // that hash.
        for (Word word : words) {
            if (word.getName().hashCode() == itemId) {
                return true;
            }
        }
        return false;
    }
}
