package app.core;

/**
 * Receives the outcome of a finished task. The merged classes that implement it for other roles
 * take no results, so they keep the default, which ignores the result.
 */
public interface ResultCallback {

    /** Called with the finished task's result. */
    default void dispatch(TaskResult result) {
    }
}
