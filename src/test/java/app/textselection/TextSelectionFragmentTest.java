/*
 * Sends selected text to TextSelectionActivity as an ACTION_PROCESS_TEXT intent and checks the
 * word card that results. A known word shows its meaning and synonyms, and See more opens its
 * detail screen. An unknown word shows a not-available message until the word is inserted, after
 * which the card fills in without a restart.
 */
package app.textselection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import sharif.vocapower.AppSupport;
import sharif.vocapower.R;
import sharif.vocapower.data.db.AppDatabase;
import sharif.vocapower.data.db.entity.Word;
import sharif.vocapower.ui.detail.DetailWordActivity;

@RunWith(RobolectricTestRunner.class)
public class TextSelectionFragmentTest {

    @After
    public void tearDown() throws Exception {
        AppSupport.reset();
    }

    /**
     * Waits for the dictionary first, so the lookup does not miss a word that has not loaded yet.
     */
    private static TextSelectionActivity select(String text) throws Exception {
        AppSupport.awaitDatabase();
        Intent intent = new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain")
                .putExtra(Intent.EXTRA_PROCESS_TEXT, text);
        return AppSupport.start(TextSelectionActivity.class, intent);
    }

    @Test
    public void aSelectedWordShowsItsMeaningAndSeeMoreOpensItsDetail() throws Exception {
        // The padding and newline check that the text is trimmed: the word passed on is exactly
        // "Zenith".
        TextSelectionActivity activity = select("  Zenith \n");
        View root = activity.getWindow().getDecorView();
        AppSupport.await(() -> AppSupport.findText(root, "the highest point") != null);
        assertNotNull(AppSupport.findText(root, "synonyms: pinnacle"));

        AppSupport.clickText(root, activity.getString(R.string.see_more));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailWordActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Zenith", started.getStringExtra("word_id"));
        // The activity finishes itself after handing the word to the detail screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anUnknownWordIsNotAvailable() throws Exception {
        TextSelectionActivity activity = select("qwertyuiop");
        View root = activity.getWindow().getDecorView();
        // The more_words text appearing shows that the not-found state has been drawn.
        AppSupport.await(() -> AppSupport.findText(root, activity.getString(R.string.more_words)) != null);
        assertEquals("qwertyuiop is not available, check other words from Mnemonic Dictionary.",
                ((android.widget.TextView) activity.findViewById(R.id.process_word)).getText().toString());

        // Once the word is there, the card shows it whole again.
        AppDatabase database = AppSupport.app().getDatabase();
        // Room rejects queries on the main thread, where the test runs, so the insert runs
        // elsewhere and this call blocks until it ends.
        AppSupport.offMain(() -> {
            database.wordDao().insertAll(Collections.singletonList(new Word("qwertyuiop", "a row of keys", "", "", 0, "")));
            return null;
        });
        // The card picks up the new row on its own, so the lookup follows database changes rather
        // than reading once.
        AppSupport.await(() -> AppSupport.findText(root, "a row of keys") != null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ib_speak).getVisibility());
        assertNotNull(AppSupport.findText(root, activity.getString(R.string.see_more)));
    }
}
