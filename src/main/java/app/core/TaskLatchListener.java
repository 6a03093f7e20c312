/*
 * Releases a CountDownLatch when a task succeeds, fails, is cancelled or completes: each of the
 * four callbacks counts the latch down once.
 */
package app.core;

import java.util.concurrent.CountDownLatch;

public final class TaskLatchListener implements SuccessListener, CompleteListener, CanceledListener, FailureListener {
    public final CountDownLatch latch;

    public TaskLatchListener(CountDownLatch latch) {
        this.latch = latch;
    }

    public TaskLatchListener() {
        // A count of one means the first callback to arrive releases all waiters, and later
        // callbacks change nothing.
        this.latch = new CountDownLatch(1);
    }

    @Override
    public void onCanceled() {
        this.latch.countDown();
    }

    @Override
    public void onComplete(PendingResult task) {
        this.latch.countDown();
    }

    @Override
    public void onSuccess(Object result) {
        this.latch.countDown();
    }

    @Override
    public void onFailure(Exception exception) {
        this.latch.countDown();
    }
}
