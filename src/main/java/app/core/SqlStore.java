package app.core;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

/**
 * The SQLite store of the local document cache: runs its SQL, and keeps for each user the
 * mutation queue, the overlay cache and the index manager that work on it.
 */
public class SqlStore {
    /** A query of the store, run when its rows are read. */
    public final class Query {
        public final String sql;
        public final String[] args;

        Query(String sql, String[] args) {
            this.sql = sql;
            this.args = args;
        }

        /** Runs the query; the caller closes the cursor. */
        public Cursor openCursor() {
            return db.rawQuery(sql, args);
        }

        /** Hands every row to consumer, then closes the cursor. */
        public void forEach(Consumer<Cursor> consumer) {
            try (Cursor cursor = openCursor()) {
                while (cursor.moveToNext()) {
                    consumer.accept(cursor);
                }
            }
        }
    }

    public final SQLiteDatabase db;
    public DocumentView documentCache;
    public final Map<UserKey, UserMutationQueue> mutationQueues = new HashMap<>();
    public final Map<UserKey, OverlayCache> overlayCaches = new HashMap<>();
    public final Map<UserKey, Object> indexManagers = new HashMap<>();

    public SqlStore(SQLiteDatabase db) {
        this.db = db;
    }

    public Query query(String sql, String... args) {
        return new Query(sql, args);
    }

    /** Runs a statement that returns no rows, with its bound arguments. */
    public void execute(String sql, Object... args) {
        db.execSQL(sql, args);
    }

    /** The index manager registered for user, or null when none is. */
    public synchronized Object getIndexManager(UserKey user) {
        return indexManagers.get(user);
    }

    public synchronized UserMutationQueue getMutationQueue(UserKey user, Object indexManager) {
        return mutationQueues.computeIfAbsent(user, UserMutationQueue::new);
    }

    public synchronized OverlayCache getOverlayCache(UserKey user) {
        return overlayCaches.computeIfAbsent(user, OverlayCache::new);
    }
}
