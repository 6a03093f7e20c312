/*
 * A process-wide singleton holding one flag, which is false until set.
 */
package app.core;

import java.util.concurrent.atomic.AtomicBoolean;

/** Follows the app's start: whether the first frame was drawn. */
public final class StartupTracker {

    private static final StartupTracker INSTANCE = new StartupTracker();

    /**
     * AtomicBoolean lets any thread read or set the flag, and compareAndSet lets exactly one
     * caller win the first switch to true.
     */
    public final AtomicBoolean firstDrawDone = new AtomicBoolean();

    public static StartupTracker getInstance() {
        return INSTANCE;
    }
}
