/*
 * Checks the favourites screen. Words marked through the repository appear in FavoriteActivity,
 * and tapping one opens FavoriteDetailActivity at the same list position. Each row's letter image
 * is drawn in ColorPalette.DEFAULT's colour for its word, and tapping a row's favourite control
 * removes that row. NATIVE graphics mode makes drawing produce real pixels that can be read back.
 */
package sharif.vocapower.ui.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.vocab.lists.ColorPalette;

import sharif.vocapower.AppSupport;
import sharif.vocapower.R;
import sharif.vocapower.data.db.AppDatabase;
import sharif.vocapower.data.db.entity.Word;

@RunWith(RobolectricTestRunner.class)
public class FavoriteActivityTest {

    @After
    public void tearDown() throws Exception {
        AppSupport.reset();
    }

    /**
     * Reads the word through the DAO, sets isFavorite to 1 and saves it through the app's
     * repository. The write finishes later, so the caller waits for the count.
     */
    private static void mark(AppDatabase database, String name) throws Exception {
        Word word = AppSupport.offMain(() -> database.wordDao().findByName(name));
        word.setFavorite(1);
        AppSupport.app().getRepository().updateWord(word);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void markedWordsAreListedOpenInThePagerAndUnmarkingRemovesThem() throws Exception {
        AppDatabase database = AppSupport.awaitDatabase();
        mark(database, "lucid");
        mark(database, "zenith");
        // Both updates land asynchronously, so waiting for a count of 2 ensures the list opens
        // with both rows.
        AppSupport.await(() -> AppSupport.count(database, "SELECT COUNT(*) FROM words WHERE isFavorite = 1") == 2);

        FavoriteActivity activity = AppSupport.start(FavoriteActivity.class);
        View root = activity.getWindow().getDecorView();
        AppSupport.await(() -> AppSupport.findText(root, "Zenith") != null);
        // The rows show names as stored: "Zenith" capitalised and "lucid" lowercase.
        assertNotNull(AppSupport.findText(root, "lucid"));

        AppSupport.clickText(root, "Zenith");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Zenith is the second row, so its intent carries list_position 1, with -1 returned if the
        // extra is absent. The detail pager must then open on page 1.
        assertEquals(1, intent.getIntExtra("list_position", -1));
        FavoriteDetailActivity detail = AppSupport.start(FavoriteDetailActivity.class, intent);
        AppSupport.await(() -> AppSupport.findText(detail.getWindow().getDecorView(), "the highest point") != null);
        assertEquals(1, detail.viewPager.getCurrentItem());

        RecyclerView list = activity.findViewById(R.id.rv_favorite);
        ViewGroup lucidRow = (ViewGroup) AppSupport.findText(root, "lucid").getParent().getParent();
        // Each row shows the word's letter in a circle of the word's colour.
        ImageView letter = lucidRow.findViewById(R.id.word_alphabet_drawable);
        Bitmap drawn = Bitmap.createBitmap(letter.getWidth(), letter.getHeight(), Bitmap.Config.ARGB_8888);
        letter.draw(new Canvas(drawn));
        // The pixel a quarter across and halfway down is sampled as the circle's fill and must
        // equal the palette colour for "lucid".
        assertEquals(ColorPalette.DEFAULT.getColor("lucid"), drawn.getPixel(letter.getWidth() / 4, letter.getHeight() / 2));
        // Unmarking from the row removes it from the list, dropping the adapter count from 2 to 1.
        lucidRow.findViewById(R.id.favorite_word).performClick();
        AppSupport.await(() -> AppSupport.findText(root, "lucid") == null);
        assertNull(AppSupport.findText(root, "lucid"));
        assertTrue(list.getAdapter().getItemCount() == 1);
    }
}
