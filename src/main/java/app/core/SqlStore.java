/*
 * Wraps one SQLite database: query and execute pass SQL straight to it, and the three per-user
 * maps hand out one object per user. The map accessors are synchronized on the store, the only
 * lock guarding the plain HashMaps, so any other access to them must take the same lock.
 */
package app.core;

import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;
import java.util.Map;

/**
 * The SQLite store of the local document cache: runs its SQL, and keeps for each user the
 * mutation queue, the overlay cache and the index manager that work on it.
 */
public class SqlStore {
    public final SQLiteDatabase db;
    public DocumentView documentCache;
    public final Map<UserKey, UserMutationQueue> mutationQueues = new HashMap<>();
    public final Map<UserKey, OverlayCache> overlayCaches = new HashMap<>();
    public final Map<UserKey, Object> indexManagers = new HashMap<>();

    public SqlStore(SQLiteDatabase db) {
        this.db = db;
    }

    /** A query of the store, run when its rows are read. */
    public SqlQuery query(String sql) {
        return new SqlQuery(db, sql);
    }

    /** Runs a statement that returns no rows, with its bound arguments. */
    public void execute(String sql, Object... args) {
        db.execSQL(sql, args);
    }

    /** The index manager registered for user, or null when none is. */
    public synchronized Object getIndexManager(UserKey user) {
        // Only reads; nothing here adds to indexManagers.
        return indexManagers.get(user);
    }

    public synchronized UserMutationQueue getMutationQueue(UserKey user, Object indexManager) {
        // computeIfAbsent builds the queue from the user key on the first request and returns that
        // same queue afterwards.
        return mutationQueues.computeIfAbsent(user, UserMutationQueue::new);
    }

    public synchronized OverlayCache getOverlayCache(UserKey user) {
        return overlayCaches.computeIfAbsent(user, OverlayCache::new);
    }
}
