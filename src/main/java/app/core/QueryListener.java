/*
 * Adapts the task success and failure callbacks to one Callback5, so the receiver tells the
 * outcomes apart by event code 0 or 1 alone.
 */
package app.core;

/**
 * Passes the answer of a catalogue query to a Callback5: the documents as event 0, or the
 * exception of a failed query as event 1.
 */
public final class QueryListener implements SuccessListener, FailureListener {
    public final Callback5 callback;

    public QueryListener(Callback5 callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) {
        callback.onEvent(0, result);
    }

    @Override
    public void onFailure(Exception exception) {
        callback.onEvent(1, exception);
    }
}
