/*
 * Turns success, failure and cancel callbacks into a single completion guarded by a one-count
 * latch. Each path checks the latch under the object's lock, writes its field and then counts
 * down, so the first path to arrive wins and later calls change nothing. Afterwards exactly one of
 * value, failure or cancelled holds the outcome, and isComplete reports it.
 */
package app.core;

import java.util.concurrent.CountDownLatch;

/**
 * Completes a pending result from a continuation: with a value, a failure or a cancellation,
 * whichever comes first. argument is the continuation that makes the next result.
 */
public final class ResultCompleter implements SuccessListener, FailureListener, CanceledListener {
    public final Object argument;
    /**
     * Counted down once, on the first outcome; a count of zero is the completed flag.
     */
    private final CountDownLatch done = new CountDownLatch(1);
    public Object value;
    public Exception failure;
    public boolean cancelled;

    public ResultCompleter(Object argument) {
        this.argument = argument;
    }

    public synchronized void complete(Object result) {
        // A later complete, fail or cancel finds the count at zero and is dropped. For example, a
        // success that arrives after a cancel leaves value null.
        if (done.getCount() > 0) {
            value = result;
            done.countDown();
        }
    }

    public synchronized void fail(Exception e) {
        if (done.getCount() > 0) {
            failure = e;
            done.countDown();
        }
    }

    public synchronized void cancel() {
        if (done.getCount() > 0) {
            cancelled = true;
            done.countDown();
        }
    }

    @Override
    public void onSuccess(Object result) {
        complete(result);
    }

    @Override
    public void onFailure(Exception exception) {
        fail(exception);
    }

    @Override
    public void onCanceled() {
        cancel();
    }

    public boolean isComplete() {
        return done.getCount() == 0;
    }
}
