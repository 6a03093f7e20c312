/*
 * Factory for empty raw ConcurrentHashMap instances, which reject null keys and values.
 */
package app.core;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Makes maps that many threads may read and write.
 */
public final class ConcurrentMaps {
    private ConcurrentMaps() {
    }

    public static ConcurrentHashMap create() {
        return new ConcurrentHashMap<>();
    }
}
