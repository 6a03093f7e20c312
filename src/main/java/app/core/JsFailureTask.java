/*
 * A Runnable that reports one failed script call, with its error, message and request, to a
 * JsTarget's onFailure on whichever executor runs it. The hub is carried alongside for the
 * receiver's use.
 */
package app.core;

/**
 * Hands a failed script call to its target, on the executor it runs on.
 */
public final class JsFailureTask implements Runnable {
    public final MediaHub hub;
    public final Throwable error;
    public final JsTarget target;
    public final String message;
    public final JsRequest request;
    public final int kind;

    public JsFailureTask(MediaHub hub, Throwable error, JsTarget target, String message, JsRequest request,
            int kind) {
        this.hub = hub;
        this.error = error;
        this.target = target;
        this.message = message;
        this.request = request;
        this.kind = kind;
    }

    @Override
    public void run() {
        // With no target, the failure is dropped and nothing is thrown.
        if (target != null) {
            target.onFailure(error, message, request);
        }
    }
}
