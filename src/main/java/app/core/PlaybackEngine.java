/*
 * Base for playback engines holding an executor fixed at construction. Subclasses implement
 * handleCommand, which receives an int code, a NoOpCallback and a wait flag.
 */
package app.core;

import java.util.concurrent.Executor;

/**
 * A playback engine whose commands run one after another on its executor.
 */
public abstract class PlaybackEngine {
    public final Executor executor;

    public PlaybackEngine(Executor executor) {
        this.executor = executor;
    }

    /** Carries out the command of the given code; wait asks the caller to block until done. */
    public abstract void handleCommand(int code, NoOpCallback callback, boolean wait);
}
