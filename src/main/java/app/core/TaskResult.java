package app.core;

/**
 * An asynchronous result that also tells a {@link ResultListener} once it is complete (the review
 * flow hands one out).
 */
public class TaskResult extends AsyncResult {

    /** Calls the listener with this result once it is complete, at once when it already is. */
    public TaskResult addListener(ResultListener listener) {
        addOnCompleteListener(task -> listener.onResult(this));
        return this;
    }
}
