/*
 * A one-shot download whose fail call marks it finished, records the reason and notifies the
 * listener.
 */
package app.core;

/**
 * A download that the user can stop: fail ends it with a reason, which its listener receives.
 */
public class DownloadTask {
    public volatile boolean finished;
    public volatile String failureReason;
    public final Listener listener;

    /** Hears how a download ended. */
    public interface Listener {
        void onFailed(String reason);
    }

    public DownloadTask(Listener listener) {
        this.listener = listener;
    }

    public final void fail(String reason) {
        // Later calls return here, so the listener hears only the first reason.
        if (finished) {
            return;
        }
        finished = true;
        failureReason = reason;
        // The listener is optional; with null, the failure is only recorded.
        if (listener != null) {
            listener.onFailed(reason);
        }
    }
}
