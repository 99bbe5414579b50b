/*
 * Compares an old and a new word list for DiffUtil: two positions hold the same word when the
 * names are equal, and the row needs redrawing only when the whole Word objects differ by equals.
 * So a word that keeps its name but changes other values is reported as changed, not as removed
 * and inserted.
 */
package app.ui.adapter;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import sharif.vocapower.data.db.entity.Word;

public final class WordDiffCallback extends DiffUtil.Callback {
    public final List<Word> newList;
    public final List<Word> oldList;

    @Override
    public boolean areContentsTheSame(int i, int i2) {
        return Intrinsics.areEqual(this.oldList.get(i), this.newList.get(i2));
    }

    @Override
    public boolean areItemsTheSame(int i, int i2) {
        return Intrinsics.areEqual(this.oldList.get(i).getName(), this.newList.get(i2).getName());
    }

    @Override
    public int getNewListSize() {
        return this.newList.size();
    }

    @Override
    public int getOldListSize() {
        return this.oldList.size();
    }

    public WordDiffCallback(List<Word> list, List<Word> list2) {
        super();
        // Both lists are required; if either is null, an exception is thrown before anything is
        // stored.
        if (list == null) {
            Intrinsics.checkNotNullParameter(list, "oldList");
            throw null;
        } else if (list2 != null) {
            this.oldList = list;
            this.newList = list2;
        } else {
            Intrinsics.checkNotNullParameter(list2, "newList");
            throw null;
        }
    }
}
