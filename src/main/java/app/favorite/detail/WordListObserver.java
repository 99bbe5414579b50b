/*
 * Loads the favorite word list into the detail pager the first time it arrives, or closes the
 * screen when the list is empty. The activity's current word serves as a marker: once it is set,
 * later list updates leave the adapter and the page untouched.
 */
package app.favorite.detail;

import androidx.lifecycle.Observer;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.adapter.WordPagerAdapter2;
import app.ui.viewmodel.WordViewModel;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import sharif.vocapower.data.db.entity.Word;
import sharif.vocapower.ui.favorite.FavoriteDetailActivity;

public final class WordListObserver<T> implements Observer<T> {
    public final FavoriteDetailActivity activity;
    public final WordPagerAdapter2 adapter;

    public WordListObserver(FavoriteDetailActivity favoriteDetailActivity, WordPagerAdapter2 wordPagerAdapter2) {
        this.activity = favoriteDetailActivity;
        this.adapter = wordPagerAdapter2;
    }

    public final void onChanged(T t) {
        List list = (List) t;
        // An empty list finishes the activity, and nothing else is updated.
        if (list.isEmpty()) {
            this.activity.finish();
        } else if (this.activity.getDetailWordViewModel().word == null) {
            WordPagerAdapter2 wordPagerAdapter2 = this.adapter;
            if (wordPagerAdapter2 != null) {
                Intrinsics.checkNotNullExpressionValue(list, "words");
                wordPagerAdapter2.updateWords(list);
            }
            ViewPager2 viewPager2 = this.activity.viewPager;
            if (viewPager2 != null) {
                Integer num = this.activity.listPosition;
                if (num != null) {
                    // Jumps straight to listPosition without a smooth scroll. A null position
                    // throws, and the position must lie inside the list because the same index is
                    // read from it below.
                    viewPager2.setCurrentItem(num.intValue(), false);
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            }
            WordViewModel viewModel = this.activity.getDetailWordViewModel();
            Integer num2 = this.activity.listPosition;
            if (num2 != null) {
                // Setting the word here is what stops later updates from reloading the pager.
                viewModel.word = (Word) list.get(num2.intValue());
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
    }
}
