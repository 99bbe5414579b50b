/*
 * On each page selection, records the position in wordIdSet, sets the view model's word to that
 * page's word and refreshes the favorite icon. AdOrFinishClickListener reads the size of wordIdSet
 * to decide whether to show an ad.
 */
package app.ui.detail;

import androidx.viewpager2.widget.ViewPager2;

import app.ui.adapter.WordPagerAdapter2;
import app.ui.viewmodel.WordViewModel;

import sharif.vocapower.data.db.entity.Word;
import sharif.vocapower.ui.detail.DetailWordActivity;

public final class WordPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final DetailWordActivity activity;

    public WordPageChangeCallback(DetailWordActivity detailWordActivity) {
        this.activity = detailWordActivity;
    }

    @Override
    public void onPageSelected(int position) {
        // Recorded before anything else, so every selected page counts toward the ad threshold of
        // four.
        activity.wordIdSet.add(position);
        WordViewModel viewModel = activity.getDetailWordViewModel();

        Word word = null;
        WordPagerAdapter2 wordPagerAdapter2 = activity.pagerAdapter;
        if (wordPagerAdapter2 != null) {
            // Without an adapter the word stays null, which lets WordListObserver's first-emission
            // block run again on its next update.
            word = wordPagerAdapter2.words.get(position);
        }

        viewModel.word = word;
        // Runs after the word is stored, so the icon reflects the newly selected word.
        activity.updateFavoriteIcon();
    }
}
