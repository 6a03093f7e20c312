/*
 * Adds posting to DeliveryQueue; each worker creates its own single-thread executor along with the
 * object, so work posted to separate workers can run in parallel.
 */
package app.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs posted work one piece at a time, in order, on one background thread; the items that work
 * delivers wait in the queue until they are taken.
 */
public final class SerialWorker extends DeliveryQueue {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void post(Runnable work) {
        this.executor.execute(work);
    }
}
