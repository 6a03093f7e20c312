package app.core;

import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.TreeMap;

/**
 * A pooled SQL query with its bound arguments, as Room's DAOs run it: a thin wrapper of Room's own
 * query, which keeps the bindings. Released wrappers wait in QUERY_POOL for reuse.
 */
public final class SqlQuery implements SupportSQLiteQuery {

    /** Released wrappers, keyed by an increasing number; at most POOL_LIMIT are kept. */
    public static final TreeMap<Integer, SqlQuery> QUERY_POOL = new TreeMap<>();
    public static final int POOL_LIMIT = 15;
    private static int nextKey;

    public RoomSQLiteQuery real;

    private SqlQuery() {
    }

    /** Takes a wrapper from the pool, or makes one, for sql with argCount arguments. */
    public static SqlQuery acquire(int argCount, String sql) {
        SqlQuery query;
        synchronized (QUERY_POOL) {
            java.util.Map.Entry<Integer, SqlQuery> entry = QUERY_POOL.pollFirstEntry();
            query = entry != null ? entry.getValue() : new SqlQuery();
        }
        query.real = RoomSQLiteQuery.acquire(sql, argCount);
        return query;
    }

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
        RoomSQLiteQuery done = real;
        real = null;
        if (done != null) {
            done.release();
        }
        synchronized (QUERY_POOL) {
            if (QUERY_POOL.size() < POOL_LIMIT) {
                QUERY_POOL.put(nextKey++, this);
            }
        }
    }

    @Override
    public String getSql() {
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
