/*
 * Uses system properties to pick an activity, an action and extras, builds the intent, and takes
 * the activity through setup. It then pumps the main looper for a fixed time, draws the decor view
 * into a bitmap and walks the visible view tree. NATIVE graphics mode makes the drawing produce
 * real pixels.
 */
package sharif.vocapower;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric, as the README says: the launcher, or the activity named by
 * -Dactivity with -Daction and string extras -Dextras=key=value,key=value. It lets the screen
 * settle, writes target/start.png and prints the texts on screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        // Falls back to MainActivity, and the action to MAIN, when a property is not given.
        Class<?> type = Class.forName(System.getProperty("activity", "sharif.vocapower.ui.home.MainActivity"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        intent.setAction(System.getProperty("action", Intent.ACTION_MAIN));
        // Each pair splits at its first '=', so "a=b=c" gives key "a" and value "b=c". Entries
        // without '=', including the empty string left by an unset property, are skipped.
        for (String extra : System.getProperty("extras", "").split(",")) {
            if (extra.contains("=")) {
                intent.putExtra(extra.substring(0, extra.indexOf('=')), extra.substring(extra.indexOf('=') + 1));
            }
        }
        @SuppressWarnings("unchecked")
        Activity activity = Robolectric.buildActivity((Class<Activity>) type, intent).setup().get();
        // Waits for a fixed time rather than a condition, because the screen has no known ready
        // state.
        settle();
        View root = activity.getWindow().getDecorView();
        // Uses the decor view's size after layout; a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Writes relative to the working directory, whose target directory must already exist.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        printTexts(root);
    }

    /** Runs the main looper while background work (the database, the stand-ins) finishes. */
    public static void settle() throws InterruptedException {
        // 30 passes of 50 ms give about 1.5 s of background time, with queued UI work run on each
        // pass.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /**
     * Follows the same rule as AppSupport.findText: a view that is not VISIBLE hides its subtree.
     * Empty TextViews are skipped and the rest print depth-first.
     */
    public static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("[text] " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
