/*
 * A synchronized MemoryCache over a CacheTable in which each stored entry is a retained copy of a
 * reference. cache stores a retained copy of value, closes the entry it replaces and returns
 * another retained copy; get returns a retained copy only of a valid entry; take removes the entry
 * and passes on the stored reference without retaining it.
 */
package app.core;

/**
 * A memory cache that hands out copies of its references: take removes an entry and gives its
 * reference to the caller.
 */
public final class CountingCache implements MemoryCache {
    public final CacheTable entries = new CacheTable();

    @Override
    public synchronized BitmapReference cache(Object key, BitmapReference value) {
        BitmapReference copy = value.retain();
        BitmapReference previous = (BitmapReference) entries.put(key, copy);
        // The replaced reference is closed through closeSafely, so the cache gives up its hold on
        // it.
        BitmapReference.closeSafely(previous);
        // The caller gets its own retained copy, separate from the one kept in the table.
        return copy.retain();
    }

    @Override
    public synchronized BitmapReference get(Object key) {
        BitmapReference reference = (BitmapReference) entries.get(key);
        // A missing or invalid entry gives null, and an invalid entry stays in the table.
        return reference != null && reference.isValid() ? reference.retain() : null;
    }

    /** Removes the entry and returns its reference, or null when there is none. */
    public synchronized BitmapReference take(Object key) {
        // No retain here: the table's own reference passes to the caller.
        return (BitmapReference) entries.remove(key);
    }
}
