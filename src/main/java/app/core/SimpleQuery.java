/*
 * Holds one SQL string, fixed at construction, with no bound arguments.
 */
package app.core;

/**
 * A database query given as plain SQL without arguments.
 */
public final class SimpleQuery {
    public final String sql;

    public SimpleQuery(String sql) {
        this.sql = sql;
    }
}
