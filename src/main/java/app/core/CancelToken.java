/*
 * Cancellation signal whose actions each run at most once. One lock on the action list decides
 * whether an action is queued or run at once, and actions always run outside that lock.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells work that it is no longer wanted: actions registered with {@link #onCanceled} run once
 * {@link #cancel()} is called, or at once when it already was.
 */
public final class CancelToken {
    private final List<Runnable> actions = new ArrayList<>();
    private boolean canceled;

    /** Runs the action on cancellation. */
    public void onCanceled(Runnable action) {
        synchronized (actions) {
            if (!canceled) {
                actions.add(action);
                return;
            }
        }
        action.run();
    }

    /** Cancels the work; later calls do nothing. */
    public void cancel() {
        List<Runnable> toRun;
        synchronized (actions) {
            if (canceled) {
                return;
            }
            canceled = true;
            // Copied and cleared under the lock so the list is emptied only once; running the copy
            // outside the lock lets an action call onCanceled, which then runs its new action at
            // once.
            toRun = new ArrayList<>(actions);
            actions.clear();
        }
        for (Runnable action : toRun) {
            action.run();
        }
    }
}
