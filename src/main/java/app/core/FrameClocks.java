/*
 * Always returns FrameClock.SYSTEM, whatever coroutine context is passed.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;

/**
 * Finds the frame clock that animations in a coroutine context step with.
 */
public final class FrameClocks {

    private FrameClocks() {
    }

    public static FrameClock of(CoroutineContext context) {
        return FrameClock.SYSTEM;
    }
}
