/*
 * Gives Java callers a static way to run a GestureTask with a pointer scope and a continuation.
 */
package app.core;

import kotlin.coroutines.Continuation;

/**
 * Runs gesture bodies on a pointer scope.
 */
public final class GestureFunctions {

    private GestureFunctions() {
    }

    /** Runs the gesture body for the pointer scope's current event; answers its result. */
    public static Object runGestures(PointerScope pointerScope, GestureTask task, Continuation continuation) {
        // GestureTask.invoke always answers KotlinUnit.INSTANCE, so the result here is Unit and
        // never a suspension marker.
        return task.invoke(pointerScope, continuation);
    }
}
