/*
 * Immutable bundle of an invalidation tracker, the names of the tables to watch and the callable
 * that reruns the query.
 */
package app.core;

import java.util.concurrent.Callable;

/**
 * A query that is observed on some tables: whoever collects it runs callable again each time the
 * invalidation tracker reports a change to one of tables.
 */
public final class TrackedQuery {
    public final InvalidationTracker tracker;
    /**
     * The array is stored as given, not copied, so a caller changing it later changes the watched
     * tables.
     */
    public final String[] tables;
    public final Callable callable;

    public TrackedQuery(InvalidationTracker tracker, String[] tables, Callable callable) {
        this.tracker = tracker;
        this.tables = tables;
        this.callable = callable;
    }
}
