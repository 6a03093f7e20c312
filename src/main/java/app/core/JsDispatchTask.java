/*
 * A Runnable that delivers one message and its request to a JsTarget's onMessage when an executor
 * runs it, so the target is called on that executor's thread.
 */
package app.core;

/**
 * Hands a script message to its target, on the executor it runs on.
 */
public final class JsDispatchTask implements Runnable {
    public final JsTarget target;
    public final String message;
    public final JsRequest request;
    public final int kind;

    public JsDispatchTask(JsTarget target, String message, JsRequest request, int kind) {
        this.target = target;
        this.message = message;
        this.request = request;
        this.kind = kind;
    }

    @Override
    public void run() {
        // When the target is null, the message is silently dropped.
        if (target != null) {
            target.onMessage(message, request);
        }
    }
}
