/*
 * Holds a per-operation limit and an optional absolute deadline, and the setters return this so
 * they chain. Only the deadline, together with the thread's interrupt flag, is checked by
 * throwIfReached.
 */
package app.core;

import java.io.InterruptedIOException;

/**
 * The time limit of a stream operation: an optional deadline, checked before each read or write.
 * {@link #NONE} never runs out.
 */
public class Timeout {

    /** A timeout with no deadline. */
    public static final Timeout NONE = new Timeout();

    /**
     * Kept apart from deadlineNanoTime, so any long value, zero included, can serve as a deadline.
     */
    private boolean hasDeadline;

    private long deadlineNanoTime;

    /** The longest an operation may wait, or 0 for no limit. */
    private long timeoutNanos;

    public Timeout timeout(long timeout, java.util.concurrent.TimeUnit unit) {
        // Stored in nanoseconds; for example, 2 seconds becomes 2,000,000,000.
        this.timeoutNanos = unit.toNanos(timeout);
        return this;
    }

    public long timeoutNanos() {
        return timeoutNanos;
    }

    public Timeout clearTimeout() {
        this.timeoutNanos = 0L;
        return this;
    }

    /** Sets the deadline, in System.nanoTime() terms. */
    public Timeout deadlineNanoTime(long deadlineNanoTime) {
        this.hasDeadline = true;
        this.deadlineNanoTime = deadlineNanoTime;
        return this;
    }

    public Timeout clearDeadline() {
        this.hasDeadline = false;
        return this;
    }

    /** Throws when the thread was interrupted or the deadline has passed. */
    public void throwIfReached() throws InterruptedIOException {
        if (Thread.interrupted()) {
            // Thread.interrupted cleared the flag, so it is set again before throwing and the
            // caller still sees the interrupt.
            Thread.currentThread().interrupt();
            throw new InterruptedIOException("interrupted");
        }
        // Comparing by subtraction keeps the check right even when nanoTime values wrap. A
        // deadline equal to now counts as reached.
        if (hasDeadline && deadlineNanoTime - System.nanoTime() <= 0) {
            throw new InterruptedIOException("deadline reached");
        }
    }
}
