/*
 * Extends Room's tracker by keeping the view-to-tables map and by adding a helper that wraps a
 * query so it is run again on changes.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Room's invalidation tracker for a database: it watches the given tables and tells its observers
 * when they change. Shadow tables are not used by this app, so their map stays empty.
 */
public class InvalidationTracker extends androidx.room.InvalidationTracker {
    public final Map<String, Set<String>> viewTables;

    public InvalidationTracker(RoomDatabase database, Map<String, Set<String>> shadowTables,
            Map<String, Set<String>> viewTables, String... tableNames) {
        super(database, new HashMap<String, String>(), viewTables, tableNames);
        // The same map object that Room was given, not a copy.
        this.viewTables = viewTables;
    }

    /** A query on tables that its collector runs again whenever one of them changes. */
    public final TrackedQuery observe(String[] tables, Callable callable) {
        // Each call builds a new TrackedQuery bound to this tracker.
        return new TrackedQuery(this, tables, callable);
    }
}
