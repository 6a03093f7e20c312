/*
 * Frame source without a display: awaitFrame runs the step at once with System.nanoTime and
 * returns its result, so nothing waits and frame times only increase.
 */
package app.core;

import kotlin.jvm.functions.Function1;

/**
 * Hands a frame time to an animation step. This clock has no display to wait for, so each frame
 * is the current moment of the monotonic clock.
 */
public final class FrameClock {

    public static final FrameClock SYSTEM = new FrameClock();

    /** Runs the step for the next frame with that frame's time in nanoseconds and returns its result. */
    public <R> R awaitFrame(Function1<? super Long, ? extends R> onFrame) {
        return onFrame.invoke(System.nanoTime());
    }
}
