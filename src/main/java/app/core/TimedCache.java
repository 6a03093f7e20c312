/*
 * Keeps values by key with an expiry stamp of put time plus ttlMillis, and hides expired values on
 * read. Both methods hold the cache's lock, so puts and gets from different threads never
 * interleave.
 */
package app.core;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A cache whose entries expire a fixed time after they were put.
 */
public final class TimedCache {
    public final long ttlMillis;
    public final int kind;
    private final Map<Object, Object[]> entries = new LinkedHashMap<>();

    public TimedCache(long ttlMillis, int kind) {
        this.ttlMillis = ttlMillis;
        this.kind = kind;
    }

    public synchronized void put(Object key, Object value) {
        // Each entry pairs the value with its expiry time. Putting the same key again replaces
        // both and restarts its lifetime.
        entries.put(key, new Object[]{value, System.currentTimeMillis() + ttlMillis});
    }

    /** The value under key, or null when there is none or it has expired. */
    public synchronized Object get(Object key) {
        Object[] entry = entries.get(key);
        if (entry == null) {
            return null;
        }
        // An entry stays valid through its expiry millisecond. For example, a ttl of 1000 put at
        // 5000 is still returned at 6000 and removed at 6001.
        if ((Long) entry[1] < System.currentTimeMillis()) {
            entries.remove(key);
            return null;
        }
        return entry[0];
    }
}
