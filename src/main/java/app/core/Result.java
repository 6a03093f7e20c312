/*
 * Holds a task's value or its failure, and success means that no failure was recorded.
 */
package app.core;

/**
 * The outcome of a finished task: its value, or the failure that ended it.
 */
public final class Result {
    public final Object value;
    public final Throwable failure;

    public Result(Object value, Throwable failure) {
        this.value = value;
        this.failure = failure;
    }

    public boolean isSuccess() {
        // A success may still carry a null value; only a non-null failure marks a failure.
        return failure == null;
    }
}
