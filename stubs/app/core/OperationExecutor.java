// Part of the stand-in for the Fotoapparat camera library (not served; no camera device runs
// here): the single thread that all camera operations run on, in order.
package app.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import kotlin.jvm.functions.Function0;

/**
 * Runs camera operations one after another on one thread.
 */
public final class OperationExecutor {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /** Queues the operation; the future answers what its function returns, or its failure. */
    public Future submit(Operation operation) {
        Function0 function = (Function0) operation.function;
        return executor.submit(function::invoke);
    }
}
