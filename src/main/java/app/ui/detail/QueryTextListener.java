/*
 * Handles search submission on the detail screen by looking up the query in the pager adapter and
 * jumping the pager to that page. Every path returns false.
 */
package app.ui.detail;

import androidx.viewpager2.widget.ViewPager2;

import app.ui.adapter.WordPagerAdapter2;

import sharif.vocapower.ui.detail.DetailWordActivity;
import sharif.vocapower.ui.search.MaterialSearchView;

public final class QueryTextListener implements MaterialSearchView.OnQueryTextListener {
    public final DetailWordActivity activity;

    public QueryTextListener(DetailWordActivity detailWordActivity) {
        this.activity = detailWordActivity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {

        WordPagerAdapter2 wordPagerAdapter2 = activity.pagerAdapter;
        // Stays null when there is no adapter; if a pager is present, that null then throws below.
        Integer position = null;
        if (wordPagerAdapter2 != null) {
            position = wordPagerAdapter2.findPosition(query);
        }

        ViewPager2 viewPager2 = activity.viewPager;
        if (viewPager2 != null) {
            Integer p = position;
            if (p == null) {
                throw new NullPointerException();
            }
            // A word that is not in the list leaves the pager where it is.
            if (p == -1) {
                return false;
            }
            // Passing false jumps straight to the page without a smooth scroll.
            viewPager2.setCurrentItem(p, false);
        }
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Typing alone never moves the pager; only submission does.
        return false;
    }
}
