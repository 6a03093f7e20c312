/*
 * Adds a blocking get to a pending result. The constructor registers a listener that counts down a
 * one-shot latch, and get waits on that latch before it reads the outcome.
 */
package app.core;

/**
 * A {@link PendingResult} that is handed out by the app's asynchronous sources (config fetches,
 * crash report sends, cipher steps).
 */
public class AsyncResult extends PendingResult {

    private final java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);

    public AsyncResult() {
        super();
        addOnCompleteListener(null, task -> done.countDown());
    }

    /** Waits for the result; a failure is thrown as an ExecutionException. */
    public Object get() throws InterruptedException, java.util.concurrent.ExecutionException {
        // Blocks until the completion listener has counted the latch down. Cancellation is checked
        // before the exception, so a cancelled task throws CancellationException even when it also
        // holds an exception.
        done.await();
        if (isCanceled()) {
            throw new java.util.concurrent.CancellationException("Task was cancelled");
        }
        if (getException() != null) {
            throw new java.util.concurrent.ExecutionException(getException());
        }
        return getResult();
    }

    /** An async result that has already succeeded. */
    public static AsyncResult of(Object value) {
        AsyncResult result = new AsyncResult();
        result.setResult(value);
        return result;
    }
}
