/*
 * Counts acquisitions of a wrapped resource: acquire raises the count, release lowers it, and the
 * drop to zero hands the key and this wrapper to the listener.
 */
package app.core;

/**
 * A resource in use, counted: when the last user releases it, the listener takes it back.
 */
public final class PooledResource extends ResourceData {
    public final ResourceData resource;
    public final boolean cacheable;
    public final boolean recyclable;
    public final ResourceKey key;
    public final ResourceReleaseListener listener;
    private int acquired;

    public PooledResource(ResourceData resource, boolean cacheable, boolean recyclable, ResourceKey key, ResourceReleaseListener listener) {
        // Takes value and size from the wrapped resource.
        super(resource.value, resource.size);
        this.resource = resource;
        this.cacheable = cacheable;
        this.recyclable = recyclable;
        this.key = key;
        this.listener = listener;
    }

    public synchronized void acquire() {
        acquired++;
    }

    public void release() {
        boolean last;
        synchronized (this) {
            if (acquired <= 0) {
                throw new IllegalStateException("Cannot release a recycled or not yet acquired resource");
            }
            // Example: at count 2, a release gives 1 with no callback; another release gives 0 and
            // notifies the listener; a third throws.
            last = --acquired == 0;
        }
        // The listener runs after the lock is released.
        if (last) {
            listener.onResourceReleased(key, this);
        }
    }
}
