/*
 * Remembers, per key, when shouldFetch last answered true, measured on the uptime clock, which
 * does not advance in deep sleep.
 */
package app.vocab.lists;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * A per-key rate limiter: shouldFetch is true for a key at most once per timeout.
 */
public final class TimedCache<KEY> {
    private final Map<KEY, Long> timestamps = new HashMap<>();
    private final long timeout;

    public TimedCache(int timeout, TimeUnit timeUnit) {
        this.timeout = timeUnit.toMillis(timeout);
    }

    public synchronized boolean shouldFetch(KEY key) {
        Long lastFetched = timestamps.get(key);
        long now = SystemClock.uptimeMillis();
        // Only a true answer updates the stamp. With a 10 minute timeout, calls at 0 and 5 minutes
        // give true then false, and one at 11 minutes gives true.
        if (lastFetched == null || now - lastFetched > timeout) {
            timestamps.put(key, now);
            return true;
        }
        return false;
    }
}
