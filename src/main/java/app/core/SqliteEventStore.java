/*
 * Keeps queued analytics events and dropped-event counts in a SQLite file opened through
 * SQLiteOpenHelper, which creates the schema on first open. Every operation gets its database
 * through getDatabase. recordDroppedEvents keeps one running count per log source and reason pair.
 * runInTransaction and withCursor wrap work from the caller so that the transaction ends and the
 * cursor closes even when that work throws.
 */
package app.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The local store of analytics events waiting to be sent: the events of each transport, the
 * transports themselves, and the counts of events dropped per log source and reason.
 */
public final class SqliteEventStore extends SQLiteOpenHelper {
    public final EventClock clock;
    public final StoreConfig config;

    public SqliteEventStore(Context context, EventClock clock, StoreConfig config) {
        // Schema version 1: SQLiteOpenHelper calls onCreate when the file is new and onUpgrade
        // only when this number rises.
        super(context, "event_store.db", null, 1);
        this.clock = clock;
        this.config = config;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL, priority INTEGER NOT NULL, extras BLOB)");
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL, transport_name TEXT NOT NULL, timestamp_ms INTEGER NOT NULL, payload BLOB)");
        // The two-column primary key allows one row per log source and reason, so
        // recordDroppedEvents updates a row when the pair already exists.
        db.execSQL("CREATE TABLE log_event_dropped (log_source VARCHAR(45) NOT NULL, reason INTEGER NOT NULL, events_dropped_count BIGINT NOT NULL, PRIMARY KEY(log_source, reason))");
        db.execSQL("CREATE TABLE global_log_event_state (last_metrics_upload_ms BIGINT PRIMARY KEY)");
        // Seeds the table with exactly one row, a last-upload time of 0.
        db.execSQL("INSERT INTO global_log_event_state VALUES (0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public SQLiteDatabase getDatabase() {
        // The first call opens the database, creating it and running onCreate when needed, so it
        // may do disk work.
        return getWritableDatabase();
    }

    /** Runs the function over the cursor and closes it. */
    public static Object withCursor(Cursor cursor, CursorFunction function) {
        try {
            return function.apply(cursor);
        } finally {
            // Closed in finally, so the cursor is released even when function throws; it must not
            // be used after this returns.
            cursor.close();
        }
    }

    /** Adds count to the events dropped for the log source and reason. */
    public void recordDroppedEvents(int count, DropReason reason, String logSource) {
        SQLiteDatabase db = getDatabase();
        // The reason is stored as its enum ordinal, so reordering DropReason's constants would
        // change what stored rows mean.
        String[] args = {logSource, String.valueOf(reason.ordinal())};
        Cursor cursor = db.rawQuery("SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", args);
        boolean exists;
        try {
            // Only whether a row exists matters, and the cursor is closed before the write.
            exists = cursor.getCount() > 0;
        } finally {
            cursor.close();
        }
        if (exists) {
            // An existing count grows in place: a row holding 3, given count 2, becomes 5.
            db.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?",
                    new Object[]{count, logSource, reason.ordinal()});
        } else {
            ContentValues values = new ContentValues();
            values.put("log_source", logSource);
            values.put("reason", reason.ordinal());
            values.put("events_dropped_count", count);
            // The first record for a pair starts its row at count.
            db.insert("log_event_dropped", null, values);
        }
    }

    /** Runs the query in one transaction and returns its result. */
    public Object runInTransaction(StoreQuery query) {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            Object result = query.apply(db);
            // Marked successful only after apply returns; if apply throws, endTransaction rolls
            // back everything the query wrote.
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    /** The time the store stamps its events with, in milliseconds. */
    public interface EventClock {
        long getTime();
    }

    /** How long events are kept before they are dropped as too old. */
    public static final class StoreConfig {
        public final long maxEventAge;

        public StoreConfig(long maxEventAge) {
            this.maxEventAge = maxEventAge;
        }
    }
}
