/*
 * Bundles what a queued request produced; all three fields are fixed at construction, and none is
 * checked for null.
 */
package app.core;

/**
 * The response to a queued request: its parsed result, the cache entry it came with (null when
 * it was not cacheable) and the error, if it failed.
 */
public final class QueuedResponse {
    public final Object result;
    public final CacheEntry cacheEntry;
    public final Exception error;

    public QueuedResponse(Object result, CacheEntry cacheEntry, Exception error) {
        this.result = result;
        this.cacheEntry = cacheEntry;
        this.error = error;
    }

    /** A cached response body with the time (milliseconds) until which it is fresh. */
    public static final class CacheEntry {
        /**
         * The array is stored as given, so later changes by whoever passed it show through here.
         */
        public final byte[] data;
        public final long ttl;

        public CacheEntry(byte[] data, long ttl) {
            this.data = data;
            this.ttl = ttl;
        }
    }
}
