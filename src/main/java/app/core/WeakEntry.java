/*
 * A cache entry that lets its image be collected; ref.get() returns null once that happens, while
 * the map and timestamp stay readable.
 */
package app.core;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * An image held weakly, with the values it was made with and the time it was stored.
 */
public final class WeakEntry {
    public final WeakReference<Image> ref;
    public final Map map;
    public final long timestamp;

    public WeakEntry(WeakReference<Image> ref, Map map, long timestamp) {
        this.ref = ref;
        this.map = map;
        this.timestamp = timestamp;
    }
}
