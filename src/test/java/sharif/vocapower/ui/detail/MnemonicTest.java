/*
 * Tests the mnemonic features of DetailWordActivity on the word lucid. It checks the sign-in
 * prompt for signed-out users, adding a mnemonic and seeing it listed with its divider, rating
 * another user's mnemonic while refusing empty and own ratings, and editing one's own mnemonic or
 * reporting another's. The lucid helper stores mnemonic m1 by user u2 in the Firestore mnemonics
 * collection before opening the screen, so every test starts with that row shown. letTheMessageGo
 * separates messages shown one after another, and shown returns the first attached fragment of a
 * type.
 */
package sharif.vocapower.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.data.store.MnemonicDaoImpl;
import app.mnemonic.ui.AddMnemonicSheet;
import app.mnemonic.ui.RatingDialogFragment;
import app.ui.decor.DividerItemDecoration;
import sharif.vocapower.AppSupport;
import sharif.vocapower.R;
import sharif.vocapower.data.db.AppDatabase;
import sharif.vocapower.data.db.entity.Mnemonic;

@RunWith(RobolectricTestRunner.class)
public class MnemonicTest {

    @After
    public void tearDown() throws Exception {
        AppSupport.reset();
    }

    private static DetailWordActivity lucid() throws Exception {
        AppSupport.awaitDatabase();
        // m1 is written before the activity starts, so the first load of the list already contains
        // it. Its 4.0 average from one rating is the base for the average checked later.
        FirebaseFirestore.getInstance().collection("mnemonics").document("m1")
                .set(new Mnemonic("m1", "Lucy sees clearly", "lucid", "u2", "Bob", "null", true, 4.0, 1));
        DetailWordActivity detail = AppSupport.start(DetailWordActivity.class,
                new Intent().putExtra("word_id", "lucid"));
        // The list fills after the activity starts, so the helper waits until m1's text is on
        // screen.
        AppSupport.await(() -> AppSupport.findText(detail.getWindow().getDecorView(), "Lucy sees clearly") != null);
        return detail;
    }

    /**
     * Lets the shown message leave after its time, as a user would wait for it. A message shown
     * while another is still up waits in a queue that holds it weakly, and may be dropped.
     */
    private static void letTheMessageGo() {
        // idleFor runs every main-thread task that falls due within the four seconds, not only the
        // message's dismissal.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
    }

    private static <T extends Fragment> T shown(DetailWordActivity detail, Class<T> type) throws Exception {
        // Polls until some fragment of the type is attached. The cast then takes the first match,
        // so when an older fragment of that type is still attached it may be the one returned,
        // which is why later steps filter out a known instance.
        AppSupport.await(() -> detail.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        return type.cast(detail.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    @Test
    public void signedOutAddingAMnemonicAsksToSignIn() throws Exception {
        DetailWordActivity detail = lucid();
        // Signed out, tapping the add text must show the sign-in prompt instead of the sheet.
        AppSupport.clickText(detail.getWindow().getDecorView(), detail.getString(R.string.add_mnemonic));
        // The prompt is the most recent dialog, and AlertDialog places its message in
        // android.R.id.message.
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(detail.getString(R.string.sign_in_to_add_mnemonic_message),
                ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void aSignedInUserAddsAMnemonicAndSeesItListed() throws Exception {
        FirebaseAuth.getInstance().signIn(new FirebaseUser("u1", "Ada", "ada@example.com", null));
        DetailWordActivity detail = lucid();
        View root = detail.getWindow().getDecorView();
        AppSupport.clickText(root, detail.getString(R.string.add_mnemonic));
        AddMnemonicSheet sheet = shown(detail, AddMnemonicSheet.class);
        // Two spaces must be refused like empty input, so whitespace alone counts as empty and the
        // refusal message appears.
        sheet.nameInput.setText("  ");
        sheet.addButton.performClick();
        AppSupport.await(() -> AppSupport.findText(root, detail.getString(R.string.not_empty_mnemonic)) != null);

        // A second sheet is opened for the valid text.
        AppSupport.clickText(root, detail.getString(R.string.add_mnemonic));
        AddMnemonicSheet second = shown(detail, AddMnemonicSheet.class);
        second.nameInput.setText("Lucid light shows all");
        second.addButton.performClick();
        AppSupport.await(() -> AppSupport.findText(root, "Lucid light shows all") != null);
        // The new row shows the author as "by" followed by the signed-in user's name.
        assertNotNull(AppSupport.findText(root, "by Ada"));
        // The divider fills the gap reserved above the second row.
        View view = AppSupport.findText(root, "Lucid light shows all");
        // Walks up from the text view to the enclosing RecyclerView.
        while (!(view instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        RecyclerView list = (RecyclerView) view;
        // Drawing into an off-screen bitmap makes the decoration run its draw pass, which sets the
        // divider bounds read below.
        list.draw(new Canvas(Bitmap.createBitmap(list.getWidth(), list.getHeight(), Bitmap.Config.ARGB_8888)));
        Drawable divider = ((DividerItemDecoration) list.getItemDecorationAt(0)).getDrawable();
        View secondRow = list.getChildAt(1);
        // gapBottom is the row's top minus its top margin, the lower edge of the reserved gap. For
        // a row at 120 with a top margin of 8, the gap ends at 112, and a divider of intrinsic
        // height 2 must span 110 to 112.
        int gapBottom = secondRow.getTop() - ((ViewGroup.MarginLayoutParams) secondRow.getLayoutParams()).topMargin;
        assertEquals(gapBottom - divider.getIntrinsicHeight(), divider.getBounds().top);
        assertEquals(gapBottom, divider.getBounds().bottom);
        boolean stored = false;
        // Scans u1's mnemonics in Firestore. stored takes the result of each document in turn, so
        // the value left after the loop comes from the last document returned.
        for (QueryDocumentSnapshot document : FirebaseFirestore.getInstance().collection("mnemonics")
                .whereEqualTo("uid", "u1").get().getResult()) {
            stored = "Lucid light shows all".equals(document.toObject(Mnemonic.class).getMnemonic());
        }
        assertTrue(stored);
    }

    @Test
    public void ratingAnotherUsersMnemonicUpdatesBothStoresButOwnAndEmptyRatingsAreRefused() throws Exception {
        FirebaseAuth.getInstance().signIn(new FirebaseUser("u1", "Ada", "ada@example.com", null));
        DetailWordActivity detail = lucid();
        View root = detail.getWindow().getDecorView();
        // The rating bar is found inside m1's row, two parents above the text view.
        View row = (View) AppSupport.findText(root, "Lucy sees clearly").getParent().getParent();
        RatingBar bar = row.findViewById(R.id.rb_rating);
        long now = SystemClock.uptimeMillis();
        // A single ACTION_UP at (1, 1) on the bar is enough to open the rating dialog.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        RatingDialogFragment dialog = shown(detail, RatingDialogFragment.class);
        // Submitting with no stars chosen is refused with the empty-rating message.
        dialog.binding.submitButton.performClick();
        AppSupport.await(() -> AppSupport.findText(root, detail.getString(R.string.empty_rating_message)) != null);

        // The bar is tapped again. The filter below skips the first dialog by identity, since it
        // may still be attached.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        AppSupport.await(() -> detail.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof RatingDialogFragment && f != dialog));
        RatingDialogFragment again = (RatingDialogFragment) detail.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RatingDialogFragment && f != dialog).findFirst().get();
        // Three stars on top of m1's 4.0 from one rating give (4.0 × 1 + 3) / 2 = 3.5, with the
        // count raised to 2.
        again.binding.ratingBar.setRating(3);
        again.binding.submitButton.performClick();
        AppSupport.await(() -> detail.getString(R.string.rating_added).equals(ShadowToast.getTextOfLatestToast()));

        // Reads m1 back from Firestore to check the stored count and average.
        DocumentSnapshot remote = FirebaseFirestore.getInstance().runTransaction(
                t -> t.get(FirebaseFirestore.getInstance().collection("mnemonics").document("m1"))).getResult();
        Mnemonic rated = remote.toObject(Mnemonic.class);
        assertEquals(2, rated.getNumberOfRatings());
        assertEquals(3.5, rated.getAvgRating(), 0.0);
        AppDatabase database = AppSupport.app().getDatabase();
        // The local mnemonics table must show the same count of 2, so both stores took the rating.
        assertEquals(2, AppSupport.count(database, "SELECT numberOfRatings FROM mnemonics WHERE id = 'm1'"));

        // The rating_added toast is allowed to expire before the next message is expected.
        letTheMessageGo();
        // m2's author is u1, the signed-in user, so rating it is refused with the own-mnemonic
        // message.
        detail.rateMnemonic(new Mnemonic("m2", "mine", "lucid", "u1", "Ada", "", false, 0.0, 0));
        AppSupport.await(() -> AppSupport.findText(root, detail.getString(R.string.rate_own_mnemonic)) != null);
        assertTrue(database.mnemonicDao() instanceof MnemonicDaoImpl);
    }

    @Test
    public void aUserEditsOnlyTheirOwnMnemonicAndReportsAnother() throws Exception {
        FirebaseAuth.getInstance().signIn(new FirebaseUser("u1", "Ada", "ada@example.com", null));
        DetailWordActivity detail = lucid();
        View root = detail.getWindow().getDecorView();
        // m1 as authored by u2, not by the signed-in u1.
        Mnemonic bobs = new Mnemonic("m1", "Lucy sees clearly", "lucid", "u2", "Bob", "null", true, 4.0, 1);
        // Editing another user's mnemonic shows the edit-suggestion message instead of a sheet.
        detail.editMnemonic(bobs);
        AppSupport.await(() -> AppSupport.findText(root, detail.getString(R.string.toast_mnemonic_edit_suggestion)) != null);
        letTheMessageGo();

        // Editing u1's own m2 opens AddMnemonicSheet prefilled with its current text.
        detail.editMnemonic(new Mnemonic("m2", "Lucid light", "lucid", "u1", "Ada", "null", false, 0.0, 0));
        AddMnemonicSheet edit = shown(detail, AddMnemonicSheet.class);
        assertEquals("Lucid light", edit.nameInput.getText().toString());
        edit.nameInput.setText("Lucid light shows all");
        edit.addButton.performClick();
        AppSupport.await(() -> AppSupport.findText(root, "Lucid light shows all") != null);
        // Saving the edit must both show the new text in the list and show the updated message.
        AppSupport.await(() -> AppSupport.findText(root, detail.getString(R.string.snack_msg_mnemonic_updated)) != null);

        // Reporting reuses AddMnemonicSheet. The edit sheet may still be attached, so the report
        // sheet is told apart by identity.
        detail.reportMnemonic(bobs);
        AppSupport.await(() -> detail.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof AddMnemonicSheet && f != edit));
        AddMnemonicSheet report = (AddMnemonicSheet) detail.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AddMnemonicSheet && f != edit).findFirst().get();
        report.nameInput.setText("not about the word");
        report.addButton.performClick();
        AppSupport.await(() -> true);
        // The report is found by the reported mnemonic's text and must carry the typed message and
        // the reporter's uid u1.
        QueryDocumentSnapshot filed = FirebaseFirestore.getInstance().collection("reports")
                .whereEqualTo("whichMnemonic", "Lucy sees clearly").get().getResult().iterator().next();
        assertEquals("not about the word", filed.getData().get("reportMessage"));
        assertEquals("u1", filed.getData().get("uid"));
    }
}
