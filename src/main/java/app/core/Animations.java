/*
 * Stands in for a timed float animation by reporting the end value once through the updater.
 */
package app.core;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Animates a float from start to end with a spec, handing each value and its velocity to the
 * updater. Frames are not timed here: the value lands on the end at once.
 */
public final class Animations {

    private Animations() {
    }

    @SuppressWarnings("unchecked")
    public static Object animate(float start, float end, float initialVelocity, AnimationSpecValue spec,
            Function2 updater, Continuation continuation) {
        // The updater gets the end value with zero velocity once. start, initialVelocity and spec
        // do not affect the result, and the call never suspends.
        updater.invoke(end, 0.0f);
        return Unit.INSTANCE;
    }
}
