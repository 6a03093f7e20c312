/*
 * A weak reference to an in-use resource, registered with a queue so that it is enqueued once the
 * PooledResource is collected. Its key and the strong resource are kept so the cache can take the
 * resource back.
 */
package app.core;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * A weak reference to a resource in use, under its key. The strong resource is kept for a
 * cacheable resource, so that it can go back to the cache once the reference is cleared.
 */
public final class ActiveResourceRef extends WeakReference<PooledResource> {
    public final ResourceKey key;
    public final boolean cacheable;
    public ResourceData resource;

    public ActiveResourceRef(ResourceKey key, PooledResource pooled, ReferenceQueue queue) {
        // Passing the queue is what makes this reference appear there after collection.
        super(pooled, queue);
        this.key = key;
        this.cacheable = pooled.cacheable;
        // A resource that cannot be cached keeps no strong reference, so there is nothing to
        // return to the cache.
        this.resource = pooled.cacheable ? pooled.resource : null;
    }
}
