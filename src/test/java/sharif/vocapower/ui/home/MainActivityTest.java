/*
 * Tests MainActivity's account features. Closing the search on a word the database lacks asks a
 * signed-out user to sign in. A signed-in user can add a new word but not one already stored. The
 * drawer header follows sign-in, a rename through the profile dialog, sign-out and a launch while
 * already signed in. start waits for the database before opening the screen, and save fills
 * AddWordSheet and presses its save button.
 */
package sharif.vocapower.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.mnemonic.ui.AddWordSheet;
import sharif.vocapower.AppSupport;
import sharif.vocapower.R;
import sharif.vocapower.data.db.AppDatabase;
import sharif.vocapower.data.db.entity.Word;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void tearDown() throws Exception {
        AppSupport.reset();
    }

    private static MainActivity start() throws Exception {
        AppSupport.awaitDatabase();
        MainActivity activity = AppSupport.start(MainActivity.class);
        AppSupport.await(() -> true);
        return activity;
    }

    /**
     * Returns the first attached AddWordSheet, or null while none is attached. save polls it,
     * because the sheet attaches after openAddWordDialog returns.
     */
    private static AddWordSheet sheet(MainActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AddWordSheet) {
                return (AddWordSheet) fragment;
            }
        }
        return null;
    }

    private static void save(MainActivity activity, String word, String meaning) throws Exception {
        activity.openAddWordDialog(word);
        // Both the sheet and its binding must exist before the fields are touched.
        AppSupport.await(() -> sheet(activity) != null && sheet(activity).binding != null);
        AddWordSheet sheet = sheet(activity);
        // The word passed to openAddWordDialog must already be in the sheet's word field.
        assertEquals(word, sheet.binding.wordEditText.getText().toString());
        sheet.binding.meaningEditText.setText(meaning);
        sheet.binding.buttonSaveWord.performClick();
    }

    @Test
    public void signedOutAClosedSearchOnAMissingWordAsksToSignIn() throws Exception {
        MainActivity activity = start();
        activity.mSearchView.showSearch(false);
        // The text is typed but never submitted. Closing the search with the up control must raise
        // the sign-in prompt for the missing word.
        activity.mSearchView.editText.setText("flibbertigibbet");
        activity.findViewById(R.id.action_up).performClick();
        AppSupport.await(() -> true);
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertNotNull(prompt.findViewById(android.R.id.message));
        assertEquals(activity.getString(R.string.sign_in_to_add_word_message),
                ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void aSignedInUserAddsANewWordButNotAnExistingOne() throws Exception {
        MainActivity activity = start();
        // Signing in after the screen is up checks that the running activity picks up the change.
        FirebaseAuth.getInstance().signIn(new FirebaseUser("u1", "Ada", "ada@example.com", null));
        AppSupport.await(() -> true);
        AppDatabase database = AppSupport.app().getDatabase();

        save(activity, "flibbertigibbet", "nonsense talk");
        // The word_added toast confirms the save. The word must then exist both in the local table
        // and in Firestore's words collection under uid u1.
        AppSupport.await(() -> activity.getString(R.string.word_added).equals(ShadowToast.getTextOfLatestToast()));
        Word added = AppSupport.offMain(() -> database.wordDao().findByName("flibbertigibbet"));
        assertEquals("nonsense talk", added.getMeaning());
        QuerySnapshot remote = FirebaseFirestore.getInstance().collection("words")
                .whereEqualTo("name", "flibbertigibbet").whereEqualTo("uid", "u1").get().getResult();
        assertTrue(remote.iterator().hasNext());

        // lucid already exists, so the save is refused with exist_word and its stored meaning
        // stays unchanged.
        save(activity, "lucid", "clear");
        AppSupport.await(() -> activity.getString(R.string.exist_word).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("clear and easy to understand", AppSupport.offMain(() -> database.wordDao().findByName("lucid")).getMeaning());
    }

    @Test
    public void theHeaderFollowsSignInRenameAndSignOut() throws Exception {
        MainActivity activity = start();
        TextView name = activity.findViewById(R.id.tv_user_name);
        // With no user signed in, the header shows the app name.
        assertEquals(activity.getString(R.string.app_name), name.getText().toString());

        FirebaseAuth.getInstance().signIn(new FirebaseUser("u1", "Ada", "ada@example.com", null));
        AppSupport.await(() -> "Ada".equals(name.getText().toString()));
        assertEquals("ada@example.com", ((TextView) activity.findViewById(R.id.tv_user_email)).getText().toString());

        activity.findViewById(R.id.ll_user_info).performClick();
        AppSupport.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog profile = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView nameField = profile.findViewById(R.id.et_user_name);
        // The first press uses the prefilled field. A second press with the field emptied must set
        // an error on it, and only the third press with a new name changes the header.
        profile.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        nameField.setText("");
        profile.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertNotNull(((android.widget.EditText) nameField).getError());
        nameField.setText("Ada Lovelace");
        profile.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppSupport.await(() -> "Ada Lovelace".equals(name.getText().toString()));
        assertEquals("Ada Lovelace", name.getText().toString());

        activity.findViewById(R.id.ll_user_info).performClick();
        // Reopening shows a new dialog, told apart from the first by identity. Its neutral button
        // signs out, which returns the header to the app name.
        AppSupport.await(() -> ShadowDialog.getLatestDialog() != profile && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        AppSupport.await(() -> activity.getString(R.string.app_name).equals(name.getText().toString()));
        assertEquals(activity.getString(R.string.app_name), name.getText().toString());
        assertEquals(null, FirebaseAuth.getInstance().getCurrentUser());

        // Signed in at launch without a photo, the header still shows a picture to tap.
        FirebaseAuth.getInstance().signIn(new FirebaseUser("u1", "Ada", "ada@example.com", null));
        // A second MainActivity is started while the user is already signed in with a null photo.
        MainActivity again = start();
        // A drawable is still set on the profile image, so the header shows a picture even without
        // a photo.
        assertNotNull(((ImageView) again.findViewById(R.id.iv_user_profile_pic)).getDrawable());
    }
}
