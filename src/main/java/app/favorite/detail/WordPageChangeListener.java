/*
 * Keeps the favorite detail screen in step with the pager: every selected page is recorded,
 * becomes the current word, and sets the favorite menu icon to filled or outlined.
 */
package app.favorite.detail;

import android.view.MenuItem;

import androidx.viewpager2.widget.ViewPager2;

import app.ui.adapter.WordPagerAdapter2;

import sharif.vocapower.R;
import sharif.vocapower.data.db.entity.Word;
import sharif.vocapower.ui.favorite.FavoriteDetailActivity;

public final class WordPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final FavoriteDetailActivity activity;
    public final WordPagerAdapter2 adapter;

    public WordPageChangeListener(FavoriteDetailActivity favoriteDetailActivity, WordPagerAdapter2 wordPagerAdapter2) {
        this.activity = favoriteDetailActivity;
        this.adapter = wordPagerAdapter2;
    }

    public void onPageSelected(int i) {
        // These recorded indices are what InterstitialClickListener counts against its threshold
        // of four.
        this.activity.selectedIds.add(i);
        // The index must be valid in the adapter's word list, or the get call throws.
        this.activity.getDetailWordViewModel().word = this.adapter.words.get(i);
        FavoriteDetailActivity favoriteDetailActivity = this.activity;
        Word word = favoriteDetailActivity.getDetailWordViewModel().word;
        if (word != null) {
            if (favoriteDetailActivity.getDetailWordViewModel().isFavorite()) {
                // The menu item may be null before the options menu exists, so the icon is set
                // only when the item is present.
                MenuItem menuItem = favoriteDetailActivity.favoriteMenuItem;
                if (menuItem != null) {
                    menuItem.setIcon((int) R.drawable.ic_favorite_white_fill_24dp);
                    return;
                }
                return;
            }
            MenuItem menuItem2 = favoriteDetailActivity.favoriteMenuItem;
            if (menuItem2 != null) {
                menuItem2.setIcon((int) R.drawable.ic_favorite_white_24dp);
            }
        }
    }
}
