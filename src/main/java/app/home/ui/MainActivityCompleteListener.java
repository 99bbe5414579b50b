/*
 * Completion callback for a Play services task on the main screen. When the task finishes, whether
 * it succeeded or not, it clears the activity's user field and logs a debug line.
 */
package app.home.ui;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.jvm.internal.Intrinsics;

import sharif.vocapower.ui.home.MainActivity;

public final class MainActivityCompleteListener implements OnCompleteListener<Void> {

    @Override
    public final void onComplete(Task<Void> gVar) {
        // Only a null task is rejected; the task's result is never inspected.
        if (gVar != null) {
            this.activity.user = null;
            Log.d("MainActivity", "onComplete: ");
            return;
        }
        Intrinsics.checkNotNullParameter(gVar, "it");
        throw null;
    }

    public MainActivityCompleteListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public final MainActivity activity;
}
