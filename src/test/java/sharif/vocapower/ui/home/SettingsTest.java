/*
 * Robolectric checks of MainActivity's drawer settings and its rating prompt. One test flips the
 * Bangla switch and opens a fresh word card for lucid after each flip, to see the Bangla line
 * hidden or shown, then checks the About dialog and the privacy item's view intent. The other test
 * seeds launch preferences so that the first MainActivity start raises the like dialog. It then
 * declines that dialog through a follow-up dialog and checks that no new dialog appears on the
 * next start.
 */
package sharif.vocapower.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.vocab.lists.PreferenceUtil;
import sharif.vocapower.AppSupport;
import sharif.vocapower.R;
import sharif.vocapower.ui.detail.DetailWordActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @After
    public void tearDown() throws Exception {
        AppSupport.reset();
    }

    /**
     * Starts a new DetailWordActivity for the id lucid and waits until its definition text is on
     * screen, so a search of the returned decor view sees the filled-in card and not a still-empty
     * layout; it is called anew after each switch change so the card reflects the current setting.
     */
    private static View lucidCard() throws Exception {
        DetailWordActivity detail = AppSupport.start(DetailWordActivity.class,
                new Intent().putExtra("word_id", "lucid"));
        View root = detail.getWindow().getDecorView();
        AppSupport.await(() -> AppSupport.findText(root, "clear and easy to understand") != null);
        return root;
    }

    @Test
    public void theBanglaSwitchHidesAndShowsTheBanglaLine() throws Exception {
        AppSupport.awaitDatabase();
        MainActivity activity = AppSupport.start(MainActivity.class);
        NavigationView drawer = activity.findViewById(R.id.nav_view);
        // The switch is the action view of the drawer's menu item, so the test sets it directly
        // instead of clicking the item.
        SwitchCompat bangla = (SwitchCompat) drawer.getMenu().findItem(R.id.nav_language_bangla).getActionView();
        bangla.setChecked(false);
        assertNull(AppSupport.findText(lucidCard(), "bangla: স্পষ্ট; সহজবোধ্য"));
        bangla.setChecked(true);
        assertNotNull(AppSupport.findText(lucidCard(), "bangla: স্পষ্ট; সহজবোধ্য"));

        drawer.getMenu().performIdentifierAction(R.id.nav_about, 0);
        AlertDialog about = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.about_us), ((TextView) about.findViewById(android.R.id.message)).getText().toString());
        drawer.getMenu().performIdentifierAction(R.id.nav_privacy, 0);
        // getNextStartedActivity reads the intent Robolectric recorded when the privacy item
        // started an activity; if none was started it is null and getAction throws, failing the
        // test.
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void theLikeDialogShowsOnTheTenthLaunchAfterThreeDaysUntilDeclined() throws Exception {
        // Seeds a launch count of 9 and a first launch 4 days back (4 × 86,400,000 = 345,600,000
        // ms), past the three days in the test's name, so the start below is the tenth launch.
        PreferenceUtil.getInstance(AppSupport.app()).edit().putInt("key_app_launch_count", 9)
                .putLong("key_first_launch_date", System.currentTimeMillis() - 4L * 24 * 60 * 60 * 1000).commit();
        MainActivity activity = AppSupport.start(MainActivity.class);
        AlertDialog like = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(like.isShowing());
        assertEquals(activity.getString(R.string.feedback_like), ((TextView) like.findViewById(android.R.id.message)).getText().toString());

        like.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppSupport.await(() -> true);
        AlertDialog feedback = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.feedback_went_wrong), ((TextView) feedback.findViewById(android.R.id.message)).getText().toString());
        feedback.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppSupport.await(() -> true);
        assertTrue(PreferenceUtil.getInstance(activity).getBoolean("key_dont_show_again", false));

        AppSupport.start(MainActivity.class);
        // Identity, not equality: after a further launch the latest dialog must still be the
        // declined feedback dialog, meaning no new like dialog was shown.
        assertTrue(ShadowDialog.getLatestDialog() == feedback);
    }
}
