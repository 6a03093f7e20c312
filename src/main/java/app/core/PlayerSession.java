/*
 * Base state for a playback session: a task queue, a paused flag and a daemon timer whose thread
 * starts when the session is built; subclasses define stop.
 */
package app.core;

import java.util.Timer;

/**
 * A playback session: the queue its work is flushed from, whether it is paused and the timer that
 * runs while it is.
 */
public abstract class PlayerSession {
    public static final NoOpCallback NO_OP_CALLBACK = new NoOpCallback();

    public final TaskQueue scheduler;
    public final Timer timer = new Timer("player-session", true);
    public boolean isPaused;

    public PlayerSession(TaskQueue scheduler) {
        this.scheduler = scheduler;
    }

    public abstract void stop();
}
