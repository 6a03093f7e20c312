/*
 * A Runnable that calls reset() on a retry scheduler when it runs; the kind is stored but doesn't
 * affect the work.
 */
package app.core;

/** Resets a retry scheduler (kind 12) after a resolution result was accepted. */
public final class BackoffResetTask implements Runnable {
    public final int kind;
    public final RetryScheduler scheduler;

    public BackoffResetTask(int kind, RetryScheduler scheduler) {
        this.kind = kind;
        this.scheduler = scheduler;
    }

    @Override
    public void run() {
        // It runs wherever it is posted, so reset() must tolerate being called from that thread.
        scheduler.reset();
    }
}
