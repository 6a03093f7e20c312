/*
 * A ConcurrentHashMap that also remembers a parent cache and a loader. Both are set once at
 * construction and may be null.
 */
package app.core;

import java.util.concurrent.ConcurrentHashMap;

/**
 * A shared cache: a concurrent map with an optional parent cache and the loader of its missing
 * entries.
 */
public class CacheMap extends ConcurrentHashMap {
    public final CacheMap parent;
    public final CacheEntryLoader loader;

    public CacheMap(CacheMap parent, CacheEntryLoader loader) {
        this.parent = parent;
        this.loader = loader;
    }
}
