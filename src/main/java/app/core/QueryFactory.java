/*
 * Static entry that forwards to SqlQuery.acquire, passing the argument count and the SQL
 * unchanged.
 */
package app.core;

/**
 * Where the cleanup code gets its pooled SQL queries.
 */
public final class QueryFactory {

    private QueryFactory() {
    }

    /** A pooled query for sql with argCount arguments; release it when done. */
    public static SqlQuery acquire(int argCount, String sql) {
        return SqlQuery.acquire(argCount, sql);
    }
}
