/*
 * Chains asynchronous work: each step receives the previous task's value and returns the
 * AsyncResult to wait on next.
 */
package app.core;

/**
 * A step run with the value of a finished task; it gives the task to wait for next.
 */
public interface ContinuationStep {

    AsyncResult handle(Object value);
}
