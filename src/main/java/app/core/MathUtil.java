/*
 * Forwards long and float clamping to media3's Util.constrainValue, so callers have one local name
 * for both types. Float arguments pick the float overload, and integer arguments widen to the long
 * one.
 */
package app.core;

import androidx.media3.common.util.Util;

/**
 * Clamping of samples, positions and levels into a range: media3's {@code Util.constrainValue}
 * under the name the files use.
 */
public final class MathUtil {
    private MathUtil() {
    }

    /** value held within [min, max]. */
    public static long constrain(long value, long min, long max) {
        return Util.constrainValue(value, min, max);
    }

    /** value held within [min, max]. */
    public static float constrain(float value, float min, float max) {
        return Util.constrainValue(value, min, max);
    }
}
