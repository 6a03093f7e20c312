/*
 * Serialises transactions with a reentrant lock and counts those marked successful. Each
 * beginTransaction must be matched by endTransaction on the same thread, because that call
 * releases the lock.
 */
package app.core;

import java.util.concurrent.locks.ReentrantLock;

/**
 * The work scheduler's store, written inside transactions: one writer at a time, and a
 * transaction counts as done only when it was marked successful before it ended.
 */
public class TransactionalDatabase {
    private final ReentrantLock lock = new ReentrantLock();
    private boolean successful;
    public int committedCount;

    public void beginTransaction() {
        lock.lock();
        // Reset so a flag left over from an earlier transaction cannot mark this one as
        // successful.
        successful = false;
    }

    public void setTransactionSuccessful() {
        successful = true;
    }

    /**
     * Counts a commit only if setTransactionSuccessful ran since the last begin. In either case it
     * clears the flag and unlocks.
     */
    public void endTransaction() {
        if (successful) {
            committedCount++;
        }
        successful = false;
        // Calling this without a matching begin on the same thread makes unlock throw
        // IllegalMonitorStateException.
        lock.unlock();
    }
}
