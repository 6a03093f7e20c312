/*
 * Carries the dependencies a component is assembled from: context and clock are fixed at
 * construction, while logger, tracker, scheduler, key status and load control are mutable fields
 * filled in later. The two static checks throw IllegalStateException while a part is still null.
 */
package app.core;

import android.content.Context;

/**
 * The parts a component is built from: context, clock, log, settings, worker, key state and load
 * control. Each required part must be set before it is handed out.
 */
public final class AppComponents {
    public final Context context;
    public final TimeSource clock;
    public Logger logger;
    public Tracker tracker;
    public Scheduler scheduler;
    /**
     * Starts at KeyStatus.DEFAULT rather than null, so it passes requireValue unless something
     * sets it to null.
     */
    public KeyStatus keyStatus = KeyStatus.DEFAULT;
    public LoadControl loadControl;

    public AppComponents(Context context, TimeSource clock) {
        this.context = context;
        this.clock = clock;
    }

    /** Refuses a part that was not made yet. */
    public static void requireReady(Object part) {
        // Differs from requireValue only in its message, "not created" against "not initialized".
        if (part == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    /** Refuses a part that was not set. */
    public static void requireValue(Object part) {
        if (part == null) {
            throw new IllegalStateException("Component not initialized");
        }
    }
}
