/*
 * Uses double-checked locking on a volatile field: the first get calls the source under the lock,
 * and later calls read the field without taking the lock.
 */
package app.core;

/**
 * A provider that asks its source once and then hands out the same value (a lazy singleton in
 * the sessions object graph). Thread-safe.
 */
public final class CachedProvider implements Provider2 {
    /**
     * A private sentinel marks the empty state, so a null from the source is cached like any other
     * value.
     */
    private static final Object UNSET = new Object();
    private final Provider2 source;
    private volatile Object value = UNSET;

    private CachedProvider(Provider2 source) {
        this.source = source;
    }

    /** Wraps a provider; a CachedProvider is returned as it is. */
    public static CachedProvider of(Provider2 source) {
        // Avoids wrapping twice, so of(of(p)) is the same object as of(p).
        if (source instanceof CachedProvider) {
            return (CachedProvider) source;
        }
        return new CachedProvider(source);
    }

    @Override
    public Object get() {
        Object result = value;
        if (result == UNSET) {
            synchronized (this) {
                result = value;
                if (result == UNSET) {
                    result = source.get();
                    value = result;
                }
            }
        }
        return result;
    }
}
