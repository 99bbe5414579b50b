package app.databinding;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Keeps only the single-thread executor, so tasks posted to it run one at a time, in the order
 * they were submitted.
 */
public class AppExecutors {

    public final Executor executor;

    public AppExecutors() {
        this.executor = Executors.newSingleThreadExecutor();
        // The pool and the main-thread handler are created but not kept.
        Executors.newFixedThreadPool(3);
        new Handler(Looper.getMainLooper());
    }

}
