/*
 * Offers two closing helpers: one passes a closeable and its pending exception on to GlReadback,
 * and the other shuts an executor down and blocks until it has ended.
 */
package app.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Closing helpers: closeFinally closes with a pending exception, closeQuietly shuts an executor
 * down and waits for its tasks to end.
 */
public final class Closeables {

    private Closeables() {
    }

    public static void closeFinally(AutoCloseable closeable, Throwable cause) {
        GlReadback.closeFinally(closeable, cause);
    }

    /** Shuts the executor down and waits until its tasks end; an interrupt is kept for later. */
    public static void closeQuietly(ExecutorService executor) {
        executor.shutdown();
        boolean interrupted = false;
        // Loops because awaitTermination can return or be interrupted before the tasks have ended;
        // the one-day wait is only a long bound per round.
        while (!executor.isTerminated()) {
            try {
                executor.awaitTermination(1L, TimeUnit.DAYS);
            } catch (InterruptedException e) {
                // Only the first interrupt escalates to shutdownNow, which interrupts running
                // tasks; later interrupts just keep waiting.
                if (!interrupted) {
                    executor.shutdownNow();
                    interrupted = true;
                }
            }
        }
        if (interrupted) {
            // Restores the interrupt flag so that callers still see it.
            Thread.currentThread().interrupt();
        }
    }
}
