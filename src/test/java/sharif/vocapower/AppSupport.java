/*
 * Helpers the tests use during a test, plus reset, which their @After methods call. start records
 * each activity controller so reset can close it. await and awaitDatabase poll while pumping the
 * main looper, because the database and UI work run on other threads. findText and clickText
 * search the visible view tree by exact text. reset closes the recorded screens, then clears the
 * static instances that would otherwise carry over into the next test in the same process.
 */
package sharif.vocapower;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import sharif.vocapower.data.db.AppDatabase;

/**
 * Helpers the tests share: the app, waiting for its database, and a clean start for each test.
 */
public final class AppSupport {
    /**
     * Every controller made by start, kept until reset closes and clears them; it is static, so it
     * spans tests in one process.
     */
    private static final List<ActivityController<?>> started = new ArrayList<>();

    public static WordApplication app() {
        return (WordApplication) RuntimeEnvironment.getApplication();
    }

    /**
     * Returns the first column of the first row as a long, so a progress of 7.0 reads as 7. The
     * query must return at least one row.
     */
    public static long count(AppDatabase database, String sql, Object... args) {
        try (Cursor cursor = database.query(sql, args)) {
            cursor.moveToFirst();
            return cursor.getLong(0);
        }
    }

    /** Starts the screen as a user would; reset() closes it again. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup takes the activity through create, start, resume and becoming visible, as a launch
        // on a device would.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    public static <T extends Activity> T start(Class<T> type) {
        return start(type, null);
    }

    /** Waits until the condition holds, running the main looper meanwhile; fails after 10 s. */
    public static void await(Callable<Boolean> condition) throws Exception {
        // Each miss runs pending main-looper work, then sleeps 25 ms so background threads can
        // progress. That gives 400 tries, about 10 s, before failing. Stack frame 1 is the caller
        // of await, which points the error at the test line.
        for (int i = 0; !condition.call(); i++) {
            if (i == 400) {
                throw new AssertionError("waited 10 s in vain for the condition at " + new Throwable().getStackTrace()[1]);
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // One more pass after the condition holds, so UI updates that it triggered have run before
        // the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the dictionary is loaded and the word lists are seeded. */
    public static AppDatabase awaitDatabase() throws Exception {
        AppDatabase database = app().getDatabase();
        // The words load and the lessons are seeded separately, in either order, so both counts
        // must pass.
        await(() -> count(database, "SELECT COUNT(*) FROM words") > 2000
                && count(database, "SELECT COUNT(*) FROM lesson") > 100);
        return database;
    }

    /** The shown view whose text is the given one, or null. */
    public static View findText(View view, String text) {
        // A view that is not VISIBLE hides its whole subtree, even children marked visible. The
        // search is depth-first and returns the first match in child order.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares characters, so styled text still matches its plain string.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the shown text, or the nearest parent that handles clicks, as a finger would. */
    public static void clickText(View root, String text) {
        View view = findText(root, text);
        // Climbs to the nearest ancestor with a click listener, stopping at the root, whose parent
        // is not a View. The text must be on screen, or findText returns null here.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Runs the work the click posted, such as a fragment change, before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Room forbids queries on the main thread, where Robolectric runs the test. */
    public static <T> T offMain(Callable<T> work) throws Exception {
        // Each call uses a new single-thread executor; get blocks and throws any failure wrapped
        // in an ExecutionException.
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    /**
     * The database, the view-model factory, the sign-in and the remote store outlive a test. So
     * would the test's screens: left open, their late updates run in the next test, where a view
     * model they create makes the shared factory hand out this test's application and remote store.
     */
    public static void reset() throws Exception {
        // Screens close first and the looper runs their last posted work now, while the old
        // singletons still exist.
        for (ActivityController<?> controller : started) {
            controller.close();
        }
        started.clear();
        shadowOf(Looper.getMainLooper()).idle();
        // Closes the shared database, then nulls its static instance so the next test does not get
        // the closed one.
        Field field = AppDatabase.class.getDeclaredField("instance");
        field.setAccessible(true);
        AppDatabase database = (AppDatabase) field.get(null);
        if (database != null) {
            database.close();
        }
        field.set(null, null);
        // The default view-model factory keeps the first test's application.
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
        // Signing out keeps a signed-in user from carrying into the next test.
        FirebaseAuth.getInstance().signOut();
        // Clearing the static Firestore instance means the next test gets a new one.
        Field store = FirebaseFirestore.class.getDeclaredField("instance");
        store.setAccessible(true);
        store.set(null, null);
    }
}
