package app.core;

/**
 * Told about a finished result: a completed task, or a response handed back by a request.
 * Implementers take the one they listen for.
 */
public interface ResultListener {

    /** Called with the completed task. */
    default void onResult(TaskResult request) {
    }

    /** Called with a request's response. */
    default void accept(Object response) {
    }
}
