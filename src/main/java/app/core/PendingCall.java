/*
 * Tracks one started request and its cancel flag. cancel and isCanceled both go through the shared
 * CallState, whose volatile field lets a cancel made on one thread be seen on another.
 */
package app.core;

/** An HTTP call that was started and whose response has not been handed on yet. */
public final class PendingCall implements HttpCall {

    /** Whether the call was cancelled; shared with whoever runs it. */
    public static final class CallState {
        /**
         * Only ever goes from false to true; nothing resets it.
         */
        private volatile boolean canceled;

        public boolean isCanceled() {
            return canceled;
        }

        public void cancel() {
            canceled = true;
        }
    }

    public final HttpRequest request;

    public final CallState callState = new CallState();

    public PendingCall(HttpRequest request) {
        this.request = request;
    }

    @Override
    public HttpRequest request() {
        return request;
    }

    @Override
    public void cancel() {
        callState.cancel();
    }

    @Override
    public boolean isCanceled() {
        return callState.isCanceled();
    }
}
