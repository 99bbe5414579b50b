/*
 * Test application that attaches Picasso's content provider to itself before WordApplication
 * starts up.
 */
package sharif.vocapower;

import com.squareup.picasso.PicassoProvider;

/**
 * The app as Robolectric hosts it: a device starts the content providers of the merged manifest
 * before the application; Robolectric does not, so this starts Picasso's.
 */
public class HostedWordApplication extends WordApplication {
    @Override
    public void onCreate() {
        // Comes before super.onCreate so Picasso is ready by the time the app's own startup runs.
        new PicassoProvider().attachInfo(this, null);
        super.onCreate();
    }
}
