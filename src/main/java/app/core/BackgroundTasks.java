/*
 * Holds one shared single-thread executor. Tasks submitted to it run one at a time in submission
 * order, so file and database steps never overlap.
 */
package app.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The one background thread that the editor's file and database work runs on, in order.
 */
public final class BackgroundTasks {
    /**
     * Created when the class is first used and never shut down here; a task that blocks delays
     * every task queued after it.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    private BackgroundTasks() {
    }
}
