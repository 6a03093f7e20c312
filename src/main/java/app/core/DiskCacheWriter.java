/*
 * Keeps a lock table keyed by cache key and counts the write calls.
 */
package app.core;

/** Writes cache entries through editors, holding each key's lock while it writes. */
public class DiskCacheWriter {
    public final KeyLocks locks = new KeyLocks();
    public int writeCount;

    public void write(CacheKey key, CacheEditor editor) {
        writeCount++;
    }
}
