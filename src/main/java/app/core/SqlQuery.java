/*
 * Serves two uses from one class. In the Room use, acquire wraps a RoomSQLiteQuery, the bind calls
 * are forwarded to it, Room reads getSql, bindTo and getArgCount, and release returns both objects
 * to their pools. In the store use, a query is built with a database and SQL, given its args with
 * bind, and run with openCursor or forEach.
 */
package app.core;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.TreeMap;
import java.util.function.Consumer;

/**
 * A SQL query with its bound arguments, in one of two forms: a pooled query as Room's DAOs run it
 * (acquire; a thin wrapper of Room's own query, which keeps the bindings; released wrappers wait
 * in QUERY_POOL for reuse), or a query of a plain SQLite store (made by SqlStore.query, bound with
 * bind, read with forEach or openCursor).
 */
public final class SqlQuery implements SupportSQLiteQuery {

    /** Released wrappers, keyed by an increasing number; at most POOL_LIMIT are kept. */
    public static final TreeMap<Integer, SqlQuery> QUERY_POOL = new TreeMap<>();
    public static final int POOL_LIMIT = 15;
    /**
     * Next pool key; it is read and bumped only under the QUERY_POOL lock, so keys stay unique and
     * increasing.
     */
    private static int nextKey;

    public RoomSQLiteQuery real;

    // Store query.
    public SQLiteDatabase db;
    public String sql;
    /**
     * Empty by default, so a store query with no bind call runs with no arguments.
     */
    public Object[] args = new Object[0];

    private SqlQuery() {
    }

    public SqlQuery(SQLiteDatabase db, String sql) {
        this.db = db;
        this.sql = sql;
    }

    /** Sets the arguments of a store query, in order. */
    public SqlQuery bind(Object... args) {
        this.args = args;
        return this;
    }

    /** Runs a store query; the caller closes the cursor. */
    public Cursor openCursor() {
        String[] texts = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            // rawQuery takes only strings, so each argument goes through String.valueOf: 5 becomes
            // "5" and true becomes "true".
            texts[i] = args[i] == null ? null : String.valueOf(args[i]);
        }
        return db.rawQuery(sql, texts);
    }

    /** Hands every row of a store query to consumer and gives the number of rows. */
    public int forEach(Consumer<Cursor> consumer) {
        int rows = 0;
        // try-with-resources closes the cursor even if consumer throws. consumer gets the same
        // cursor each time, moved to the next row, and must not keep it.
        try (Cursor cursor = openCursor()) {
            while (cursor.moveToNext()) {
                consumer.accept(cursor);
                rows++;
            }
        }
        return rows;
    }

    /** Takes a wrapper from the pool, or makes one, for sql with argCount arguments. */
    public static SqlQuery acquire(int argCount, String sql) {
        SqlQuery query;
        synchronized (QUERY_POOL) {
            // pollFirstEntry removes the lowest key, the wrapper released longest ago, so no other
            // acquire receives it.
            java.util.Map.Entry<Integer, SqlQuery> entry = QUERY_POOL.pollFirstEntry();
            query = entry != null ? entry.getValue() : new SqlQuery();
        }
        // The Room query is acquired outside the lock; Room's own pool sizes it for argCount
        // bindings.
        query.real = RoomSQLiteQuery.acquire(sql, argCount);
        return query;
    }

    /**
     * The binding calls need a wrapper between acquire and release, because real is null
     * otherwise.
     */
    public void bindNull(int index) {
        real.bindNull(index);
    }

    public void bindString(int index, String value) {
        real.bindString(index, value);
    }

    public void bindLong(int index, long value) {
        real.bindLong(index, value);
    }

    /** Gives the bindings back to Room's pool and this wrapper to QUERY_POOL. */
    public void release() {
        // real is cleared before the Room query is released, so a later release of this wrapper
        // does not hand the same Room query back again.
        RoomSQLiteQuery done = real;
        real = null;
        if (done != null) {
            done.release();
        }
        synchronized (QUERY_POOL) {
            // When the pool already holds POOL_LIMIT wrappers, this one is simply not kept.
            if (QUERY_POOL.size() < POOL_LIMIT) {
                QUERY_POOL.put(nextKey++, this);
            }
        }
    }

    @Override
    public String getSql() {
        // getSql, bindTo and getArgCount read the Room query, so they too work only while the
        // wrapper is acquired.
        return real.getSql();
    }

    @Override
    public void bindTo(SupportSQLiteProgram statement) {
        real.bindTo(statement);
    }

    @Override
    public int getArgCount() {
        return real.getArgCount();
    }
}
