/*
 * Names the coroutine start modes by aliasing the CoroutineStart constants.
 */
package app.core;

import kotlinx.coroutines.CoroutineStart;

/**
 * How a launched coroutine starts: DEFAULT schedules it on its dispatcher, UNDISPATCHED runs it on
 * the calling thread up to its first suspension.
 */
public final class LaunchMode {

    public static final CoroutineStart DEFAULT = CoroutineStart.DEFAULT;

    /**
     * LAZY does not start the coroutine until it is started, joined or awaited.
     */
    public static final CoroutineStart LAZY = CoroutineStart.LAZY;

    public static final CoroutineStart UNDISPATCHED = CoroutineStart.UNDISPATCHED;

    private LaunchMode() {
    }
}
