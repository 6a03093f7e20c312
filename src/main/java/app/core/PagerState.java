/*
 * Wraps the receiver that a paged list's retry action calls; PagingHost reaches it through its
 * adapter's differ.
 */
package app.core;

/**
 * The state of a paged list's loading; receiver is told to retry a failed load.
 */
public final class PagerState {
    public final Receiver receiver;

    public PagerState(Receiver receiver) {
        this.receiver = receiver;
    }

    /** Where the paged list's UI requests go. */
    public interface Receiver {
        void retry();
    }
}
