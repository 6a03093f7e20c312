/*
 * Adapts the task-continuation callback: then forwards to continueWith, so implementers only write
 * continueWith.
 */
package app.core;

/**
 * The next step of a pending result, run once the result is complete; its value is the value of
 * the step.
 */
public interface Mutator extends TaskContinuation {
    Object continueWith(PendingResult task);

    @Override
    default Object then(PendingResult task) {
        return continueWith(task);
    }
}
