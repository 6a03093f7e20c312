/*
 * Base for watching database tables. It holds the database wrapper with its read-write lock, a
 * refresh flag that starts false, an insertion-ordered observer map exposed only as an entry set,
 * and an optional releasable. Subclasses decide through canRefresh when the change log can be
 * read.
 */
package app.core;

import android.database.Cursor;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Watches the database's tables for changes: the database, the observers to tell about changed
 * tables, the flag that asks for a refresh and the hold released once changes were found.
 */
public abstract class TableObserver {
    public final Database database;
    public final AtomicBoolean pendingRefresh = new AtomicBoolean(false);
    /**
     * A live view of observers: entries put into the private map later show up here, and removing
     * an entry through this set removes it from the map.
     */
    public final Set<Map.Entry<Object, Object>> observerMap;
    /**
     * LinkedHashMap keeps observers in the order they were added.
     */
    private final Map<Object, Object> observers = new LinkedHashMap<>();
    /**
     * null until a subclass or caller sets it.
     */
    public Releasable releasable;

    public TableObserver(Database database) {
        this.database = database;
        this.observerMap = observers.entrySet();
    }

    /** Whether the database is open so that the change log can be read. */
    public abstract boolean canRefresh();

    /** The watched database: its lock and its open connection. */
    public static final class Database {
        /**
         * One lock per database, which is shared by everyone holding this wrapper.
         */
        public final ReentrantReadWriteLock rwLock = new ReentrantReadWriteLock();
        private final SupportDb db;

        public Database(SupportDb db) {
            this.db = db;
        }

        public Database openHelper() {
            // Returns the same wrapper, so openHelper().writableDatabase() reaches the wrapped
            // connection.
            return this;
        }

        public SupportDb writableDatabase() {
            return db;
        }

        public Cursor query(SimpleQuery query) {
            // Runs on the wrapped connection without taking rwLock; the caller decides whether to
            // hold it.
            return db.query(query);
        }
    }
}
