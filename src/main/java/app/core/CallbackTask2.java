/*
 * Runnable that, when run, hands its stored PendingRequest to the ResultCallback's deliver.
 */
package app.core;

public final class CallbackTask2 implements Runnable {
    public final ResultCallback callback;
    public final PendingRequest request;
    public final int kind;

    public CallbackTask2(ResultCallback callback, PendingRequest request, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.request = request;
    }

    @Override
    public final void run() {
        // Both branches call deliver the same way, so kind does not change what run does.
        switch (kind) {
            case 0:
                callback.deliver(request);
                break;
            default:
                callback.deliver(request);
                break;
        }
    }
}
