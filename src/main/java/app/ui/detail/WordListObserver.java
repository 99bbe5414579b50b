/*
 * On each emission of the word list, refreshes the pager adapter. The first time, while the view
 * model has no word yet, it also moves the pager to the activity's wordId and stores that word in
 * the view model. After that, the word is kept up to date by WordPageChangeCallback, so later
 * emissions only refresh the adapter.
 */
package app.ui.detail;

import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.adapter.WordPagerAdapter2;
import app.ui.viewmodel.WordViewModel;

import java.util.List;

import sharif.vocapower.R;
import sharif.vocapower.data.db.entity.Word;
import sharif.vocapower.ui.detail.DetailWordActivity;

public final class WordListObserver implements Observer<List<? extends Word>> {
    public final DetailWordActivity activity;

    public WordListObserver(DetailWordActivity detailWordActivity) {
        this.activity = detailWordActivity;
    }

    @Override
    public void onChanged(List<? extends Word> list) {

        WordPagerAdapter2 wordPagerAdapter2 = activity.pagerAdapter;
        if (wordPagerAdapter2 != null) {
            wordPagerAdapter2.updateWords((List<Word>) list);
        }

        // This block runs only while no word is selected; once this block or a page selection sets
        // the word, it is skipped.
        if (activity.getDetailWordViewModel().word == null) {

            WordPagerAdapter2 wordPagerAdapter22 = activity.pagerAdapter;
            // Stays null when there is no adapter, which makes the unboxing checks below throw.
            Integer position = null;
            if (wordPagerAdapter22 != null) {
                String wordId = activity.wordId;
                if (wordId == null) {
                    throw new NullPointerException();
                }
                position = wordPagerAdapter22.findPosition(wordId);
            }

            // An unknown id falls back to the first word, position 0;
            // the toast names the missing id.
            if (position != null && position == -1) {
                // If wordId is "abc" and not in the list, the pager falls back to page 0 and the
                // toast reads "abc " followed by the not-found text.
                position = 0;
                Toast.makeText(activity, activity.wordId + " " +
                        activity.getString(R.string.word_not_found), Toast.LENGTH_SHORT).show();
            }
            ViewPager2 viewPager2 = activity.viewPager;
            if (viewPager2 != null) {
                Integer p = position;
                if (p == null) {
                    throw new NullPointerException();
                }
                // Jumps without a smooth scroll, so the starting word appears directly.
                viewPager2.setCurrentItem(p, false);
            }
            WordViewModel viewModel = activity.getDetailWordViewModel();
            Integer p = position;
            if (p == null) {
                throw new NullPointerException();
            }
            // Indexes the emitted list rather than the adapter's copy; the two match because the
            // adapter was just given this list. For a wordId found at index 5, the pager shows
            // page 5 and list.get(5) becomes the view model's word.
            Word word = list.get(p);
            viewModel.word = word;
        }
    }
}
