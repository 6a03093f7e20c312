/*
 * Runs one of two jobs, chosen by the kind fixed at construction, and casts target to the type
 * that kind needs. A target of the wrong type fails with ClassCastException when call runs.
 */
package app.core;

import java.util.HashMap;
import java.util.concurrent.Callable;

/**
 * A background job chosen by kind: 14 takes the state snapshot of a ScreenStateReceiver (a map
 * of its signals), 6 runs the retry of a RunnableTask2.
 */
public final class TaskCallable implements Callable<Object> {
    public final int kind;
    public final Object target;

    public TaskCallable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object call() {
        switch (kind) {
            case 14: {
                // Each call fills a new map, so every caller gets its own snapshot.
                HashMap snapshot = new HashMap();
                ((StateWriter) target).writeState(snapshot);
                return snapshot;
            }
            case 6:
                ((RunnableTask2) target).retry();
                // retry gives no value, so the callable returns null.
                return null;
            default:
                // Any other kind fails the call. For example, kind 7 throws "Unknown task kind 7".
                throw new IllegalStateException("Unknown task kind " + kind);
        }
    }
}
