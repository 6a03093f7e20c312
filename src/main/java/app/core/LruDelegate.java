/*
 * Holds the persistence that the LRU policy collects in, stored as a plain Object.
 */
package app.core;

/**
 * The least-recently-used policy of the local cache: which persistence it collects in.
 */
public final class LruDelegate {
    public final Object persistence;

    public LruDelegate(SqlitePersistence persistence) {
        this.persistence = persistence;
    }
}
