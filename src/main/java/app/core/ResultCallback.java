package app.core;

/**
 * Receives the outcome of a finished task. The merged classes that implement it for other roles
 * take no results, so they keep the default, which ignores the result.
 */
public interface ResultCallback {

    /** Called with the finished task's result. */
    default void dispatch(TaskResult result) {
    }

    /** Called with a picked or returned result; the roles that take none keep this default. */
    default void onResult(Object result) {
    }

    /**
     * Continues after a finished task and returns the next step's value; the roles that do not
     * continue a task keep this default, which continues with nothing.
     */
    default Object then(AsyncResult task) {
        return null;
    }
}
