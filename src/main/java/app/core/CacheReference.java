/*
 * Once the value is collected, the reference is put on the queue, and key still names the cache
 * entry it belonged to.
 */
package app.core;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/** A weak reference to a cached value, with the key it was cached under. */
public class CacheReference extends WeakReference<Object> {
    public final Object key;

    public CacheReference(Object key, Object value, ReferenceQueue<Object> queue) {
        super(value, queue);
        this.key = key;
    }
}
