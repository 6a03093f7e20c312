package app.core;

/**
 * A task that can be run again: {@link #retry()} runs its action once more. TaskCallable kind 6
 * runs the retry on a background thread.
 */
public final class RunnableTask2 {
    public final Runnable action;

    public RunnableTask2(Runnable action) {
        this.action = action;
    }

    public void retry() {
        action.run();
    }
}
