/*
 * Creates one single-thread executor on first request and returns that same executor on every
 * later call.
 */
package app.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The shared background executor of the media helpers.
 */
public final class ThreadUtils {
    private static ExecutorService executor;

    private ThreadUtils() {
    }

    /**
     * synchronized stops two first calls from creating two executors. Tasks run one at a time, in
     * the order they were submitted.
     */
    public static synchronized ExecutorService getExecutor() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        return executor;
    }
}
