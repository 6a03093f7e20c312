/*
 * Holds only static state, and the private constructor keeps it from being instantiated;
 * releaseLock is a shared monitor object kept next to the count and the executor.
 */
package app.core;

import java.util.concurrent.ExecutorService;

/** The shared executor that releases audio tracks off the player thread, and its pending count. */
public final class AudioTrackReleaser {
    public static final Object releaseLock = new Object();
    public static int pendingReleaseCount;
    public static ExecutorService releaseExecutor;

    private AudioTrackReleaser() {
    }
}
