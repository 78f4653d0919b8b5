package unnamed;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Paces refreshes per key: {@link #isCached} is true when a key is asked for the first time or its
 * period (in minutes) has run out since it last was, and then starts a new period.
 */
public final class TimedCache<K> {
    private final Map<K, Long> timestamps = new HashMap<>();
    private final long timeout;

    public TimedCache(int minutes) {
        this.timeout = TimeUnit.MINUTES.toMillis(minutes);
    }

    public synchronized boolean isCached(K key) {
        Long last = timestamps.get(key);
        long now = SystemClock.uptimeMillis();
        if (last == null || now - last > timeout) {
            timestamps.put(key, now);
            return true;
        }
        return false;
    }
}
