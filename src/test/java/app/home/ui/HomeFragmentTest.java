/*
 * Drives the home screen the way a user would. It opens the Word Smart II category, checks its
 * lessons under frequency headers with counts such as "0 of 10 words", and opens a lesson. It then
 * goes back and follows the Favorite and Help & Feedback entries. Robolectric records each
 * activity start instead of launching it, so the test checks the recorded intents.
 */
package app.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sharif.vocapower.AppSupport;
import sharif.vocapower.data.db.entity.Lesson;
import sharif.vocapower.ui.favorite.FavoriteActivity;
import sharif.vocapower.ui.home.CategoryDetailActivity;
import sharif.vocapower.ui.home.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @After
    public void tearDown() throws Exception {
        AppSupport.reset();
    }

    @Test
    public void categoriesThenACategorysLessonsUnderFrequencyHeaders() throws Exception {
        // The category list comes from the database, so it must be seeded before the activity
        // starts.
        AppSupport.awaitDatabase();
        MainActivity activity = AppSupport.start(MainActivity.class);
        View root = activity.getWindow().getDecorView();
        AppSupport.await(() -> AppSupport.findText(root, "Word Smart II") != null);

        AppSupport.clickText(root, "Word Smart II");
        AppSupport.await(() -> AppSupport.findText(root, "0 of 10 words") != null);
        assertNotNull(AppSupport.findText(root, "High Frequency"));
        assertNotNull(AppSupport.findText(root, "0 of 20 words"));
        // Another category's title has gone, so the lessons have replaced the category list.
        assertNull(AppSupport.findText(root, "Barrons 333"));

        AppSupport.clickText(root, "0 of 10 words");
        // getNextStartedActivity takes the oldest recorded start and removes it, so each later
        // call sees the next intent.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CategoryDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Lesson 1", ((Lesson) started.getSerializableExtra("key_lesson_name")).getLessonName());

        // Back returns from the lessons to the category list; the test waits for "Favorite" before
        // clicking it.
        activity.getOnBackPressedDispatcher().onBackPressed();
        AppSupport.await(() -> AppSupport.findText(root, "Favorite") != null);
        AppSupport.clickText(root, "Favorite");
        assertEquals(FavoriteActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        AppSupport.clickText(root, "Help & Feedback");
        // Help & Feedback sends a VIEW intent rather than an intent for one of the app's own
        // activities.
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
