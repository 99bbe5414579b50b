/*
 * Covers DetailWordActivity, a pager with one page per word. The tests open it from MainActivity's
 * search, toggle the favourite, keep the shown word when the list changes, handle an unknown word,
 * use the search view's Back control, and edit a meaning through AddWordSheet as a signed-in user.
 * The open helper starts the activity and waits for the full word list. Each test first waits for
 * the database so that list can load.
 */
package sharif.vocapower.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sharif.vocapower.AppSupport.count;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import app.mnemonic.ui.AddWordSheet;

import sharif.vocapower.AppSupport;
import sharif.vocapower.R;
import sharif.vocapower.data.db.AppDatabase;
import sharif.vocapower.data.db.entity.Word;
import sharif.vocapower.ui.home.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class DetailWordActivityTest {

    @After
    public void tearDown() throws Exception {
        AppSupport.reset();
    }

    private static DetailWordActivity open(Intent intent) throws Exception {
        DetailWordActivity detail = AppSupport.start(DetailWordActivity.class, intent);
        // More than 2000 items is taken as the sign that the whole list has loaded, so any
        // position found afterwards refers to the complete list.
        AppSupport.await(() -> detail.pagerAdapter.getItemCount() > 2000);
        return detail;
    }

    @Test
    public void searchingAWordOpensItsPageAndTheFavouriteIsStored() throws Exception {
        AppDatabase database = AppSupport.awaitDatabase();
        MainActivity home = AppSupport.start(MainActivity.class);
        // Opening the search and submitting "Lucid" starts the detail screen, and the query is
        // passed unchanged as word_id, capital letter included.
        home.mSearchView.showSearch(false);
        home.mSearchView.setQuery("Lucid", true);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals("Lucid", intent.getStringExtra("word_id"));

        DetailWordActivity detail = open(intent);
        View root = detail.getWindow().getDecorView();
        // The stored name is lowercase, yet the capitalised query must land on its page, so the
        // position lookup has to match regardless of case.
        assertEquals(detail.pagerAdapter.findPosition("lucid"), detail.viewPager.getCurrentItem());
        AppSupport.await(() -> AppSupport.findText(root, "clear and easy to understand") != null);
        assertTrue(AppSupport.findText(root, "synonyms: clear") != null);

        // performIdentifierAction runs the toolbar's menu handler as a tap would. Each press flips
        // isFavorite with an asynchronous write, hence a wait after every press.
        detail.toolbar.getMenu().performIdentifierAction(R.id.action_favorite, 0);
        AppSupport.await(() -> count(database, "SELECT isFavorite FROM words WHERE name = 'lucid'") == 1);
        assertEquals(1, count(database, "SELECT isFavorite FROM words WHERE name = 'lucid'"));
        detail.toolbar.getMenu().performIdentifierAction(R.id.action_favorite, 0);
        AppSupport.await(() -> count(database, "SELECT isFavorite FROM words WHERE name = 'lucid'") == 0);
        assertEquals(0, count(database, "SELECT isFavorite FROM words WHERE name = 'lucid'"));

        // A word added in front moves the pages on, and the shown page still shows its own word.
        int pages = detail.pagerAdapter.getItemCount();
        // The insert goes through the DAO, not the activity, so the adapter learns of it only
        // through its data updates. Waiting for pages + 1 confirms the update arrived before
        // positions are compared.
        AppSupport.offMain(() -> {
            database.wordDao().insertAll(Collections.singletonList(new Word("Aardvark", "an animal that eats ants", "", "", 0, "")));
            return null;
        });
        AppSupport.await(() -> detail.pagerAdapter.getItemCount() == pages + 1);
        assertEquals(detail.pagerAdapter.findPosition("lucid"), detail.viewPager.getCurrentItem());
        AppSupport.await(() -> AppSupport.findText(root, "clear and easy to understand") != null);
    }

    @Test
    public void anUnknownWordShowsTheNotFoundToastAndTheSearchMovesThePager() throws Exception {
        AppSupport.awaitDatabase();
        Intent intent = new Intent().putExtra("word_id", "notaword");
        DetailWordActivity detail = open(intent);
        // The unknown id is reported in a toast that names the word.
        assertEquals("notaword was not found", ShadowToast.getTextOfLatestToast());
        assertEquals(0, detail.viewPager.getCurrentItem());
        // With no match, the pager stays on position 0 and the view model holds the adapter's
        // first word.
        assertEquals(detail.pagerAdapter.words.get(0), detail.getDetailWordViewModel().word);

        // The opened search shows above the toolbar: a finger on Back closes it.
        detail.searchView2.showSearch(false);
        AppSupport.await(() -> true);
        View back = detail.findViewById(R.id.action_up);
        int[] at = new int[2];
        // Back is located in window coordinates, and DOWN then UP are sent at its centre through
        // the decor view. Hit-testing therefore decides which view gets the touch, as it would for
        // a real finger.
        back.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            detail.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, action,
                    at[0] + back.getWidth() / 2f, at[1] + back.getHeight() / 2f, 0));
        }
        // The search closes only after the touch has been handled, so the test waits for
        // isSearchOpen to turn false.
        AppSupport.await(() -> !detail.searchView2.isSearchOpen);
        assertFalse(detail.searchView2.isSearchOpen);

        detail.searchView2.showSearch(false);
        // "zenith" moves the pager to the stored "Zenith" page. Submitting an unknown word
        // afterwards must leave the pager where it was.
        detail.searchView2.setQuery("zenith", true);
        assertEquals(detail.pagerAdapter.findPosition("Zenith"), detail.viewPager.getCurrentItem());
        detail.searchView2.showSearch(false);
        detail.searchView2.setQuery("notaword", true);
        assertEquals(detail.pagerAdapter.findPosition("Zenith"), detail.viewPager.getCurrentItem());
    }

    @Test
    public void aSignedInUserEditsTheShownWordsMeaning() throws Exception {
        AppDatabase database = AppSupport.awaitDatabase();
        // Signs in user u1 before the screen opens, so the edit action is available to a signed-in
        // user.
        FirebaseAuth.getInstance().signIn(new FirebaseUser("u1", "Ada", "ada@example.com", null));
        DetailWordActivity detail = open(new Intent().putExtra("word_id", "lucid"));
        detail.toolbar.getMenu().performIdentifierAction(R.id.action_edit_word, 0);
        // The edit action shows its sheet under the tag "edit_word", which is used to fetch it.
        AppSupport.await(() -> detail.getSupportFragmentManager().findFragmentByTag("edit_word") != null);
        AddWordSheet sheet = (AddWordSheet) detail.getSupportFragmentManager().findFragmentByTag("edit_word");
        // The sheet's binding is null until its view has been built, so the test waits for it
        // before typing.
        AppSupport.await(() -> sheet.binding != null);
        sheet.binding.meaningEditText.setText("easy to see through");
        sheet.binding.buttonSaveWord.performClick();
        // Each poll reads the row afresh through the DAO, because the save completes after the
        // click returns.
        AppSupport.await(() -> "easy to see through".equals(AppSupport.offMain(() -> database.wordDao().findByName("lucid")).getMeaning()));
        assertEquals("easy to see through", AppSupport.offMain(() -> database.wordDao().findByName("lucid")).getMeaning());
    }
}
