/*
 * Keeps the query context it was built with, stored as Object.
 */
package app.core;

/**
 * Runs local queries with the context it was given.
 */
public final class QueryEngine {
    public final Object context;

    public QueryEngine(QueryContext context) {
        this.context = context;
    }
}
