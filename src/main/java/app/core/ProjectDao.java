/*
 * Base of the project DAO. It keeps the Room database given at construction and one static
 * single-thread executor shared by every instance, so queued writes run one at a time in the order
 * they were submitted.
 */
package app.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Data access of project_table. Writes that callers do not wait for are queued on executor, one
 * after another.
 */
public abstract class ProjectDao {

    /** Runs the queued writes of every project DAO in order, off the main thread. */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public final RoomDatabase database;

    protected ProjectDao(RoomDatabase database) {
        this.database = database;
    }
}
