/*
 * Builds tween specs and gives the shared default spec and the float-to-vector converter. spec
 * fills in defaults from the mask bits, so callers can pass placeholder arguments for the values
 * they leave out.
 */
package app.core;

import android.animation.TimeInterpolator;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

/**
 * The animation specs the screens share.
 */
public final class AnimationSpecs {
    /** The default tween: 300 ms, no delay, fast-out-slow-in. */
    public static final AnimationSpecValue DEFAULT_SPEC = spec(300, 0, null, 6);

    /** Turns a float into the one-dimensional vector that vector animation specs move. */
    public static final kotlin.jvm.functions.Function1<Float, FloatVector> FLOAT_CONVERTER = FloatVector::new;

    private AnimationSpecs() {
    }

    /**
     * A tween of the given duration. Bit 2 of mask takes the default delay (none) and bit 4 the
     * default easing (fast-out-slow-in) instead of the arguments given.
     */
    public static AnimationSpecValue spec(int durationMillis, int delayMillis, TimeInterpolator easing,
            int mask) {
        // Bit 1 is never read, so durationMillis is always taken as given.
        if ((mask & 2) != 0) {
            delayMillis = 0;
        }
        if ((mask & 4) != 0) {
            // Example: spec(200, 50, null, 4) keeps the 50 ms delay and gets a new
            // fast-out-slow-in interpolator, so each call has its own instance.
            easing = new FastOutSlowInInterpolator();
        }
        return new AnimationSpecValue(durationMillis, delayMillis, easing);
    }
}
