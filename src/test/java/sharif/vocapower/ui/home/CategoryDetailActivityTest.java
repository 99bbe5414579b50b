/*
 * Walks through the first lesson of WordLists.wordSmartIILessons in CategoryDetailActivity. The
 * toolbar subtitle counts pages as "n off 10", and the favourite menu action stores the mark for
 * the shown word. The next-lesson control appears only on the last page and finishes the screen
 * when tapped.
 */
package sharif.vocapower.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static sharif.vocapower.AppSupport.count;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.vocab.lists.WordLists;
import sharif.vocapower.AppSupport;
import sharif.vocapower.R;
import sharif.vocapower.data.db.AppDatabase;
import sharif.vocapower.data.db.entity.Lesson;

@RunWith(RobolectricTestRunner.class)
public class CategoryDetailActivityTest {

    @After
    public void tearDown() throws Exception {
        AppSupport.reset();
    }

    @Test
    public void aLessonPagesThroughItsWordsAndStoresTheFavourite() throws Exception {
        AppDatabase database = AppSupport.awaitDatabase();
        Lesson lesson = WordLists.wordSmartIILessons.get(0);
        // The Lesson object itself is passed as the key_lesson_name extra.
        CategoryDetailActivity activity = AppSupport.start(CategoryDetailActivity.class,
                new Intent().putExtra("key_lesson_name", lesson));
        View root = activity.getWindow().getDecorView();
        ViewPager pager = activity.findViewById(R.id.vp_category_word_detail);
        // The first word may be shown in either case, so both spellings satisfy the wait.
        AppSupport.await(() -> AppSupport.findText(root, "Pristine") != null || AppSupport.findText(root, "pristine") != null);
        assertEquals("1 off 10", activity.toolbar.getSubtitle().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_next_lesson).getVisibility());

        activity.toolbar.getMenu().performIdentifierAction(R.id.action_menu_favorite, 0);
        // COLLATE NOCASE matches the row however the name is capitalised.
        AppSupport.await(() -> count(database, "SELECT isFavorite FROM words WHERE name = 'pristine' COLLATE NOCASE") == 1);
        assertEquals(1, count(database, "SELECT isFavorite FROM words WHERE name = 'pristine' COLLATE NOCASE"));
        assertEquals(2650, count(database, "SELECT COUNT(*) FROM words"));

        // Pager items count from 0 and the subtitle counts from 1, so item 1 shows "2 off 10" and
        // item 9 shows "10 off 10".
        pager.setCurrentItem(1);
        AppSupport.await(() -> AppSupport.findText(root, "Specious") != null);
        assertEquals("2 off 10", activity.toolbar.getSubtitle().toString());
        pager.setCurrentItem(9);
        AppSupport.await(() -> AppSupport.findText(root, "Precarious") != null);
        assertEquals("10 off 10", activity.toolbar.getSubtitle().toString());
        // The next-lesson control, hidden on page 1, becomes visible on the last page.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_next_lesson).getVisibility());

        // The ad never loads, so leaving the screen just finishes it.
        AppSupport.clickText(root, activity.getString(R.string.next_lesson));
        assertTrue(activity.isFinishing());
    }
}
