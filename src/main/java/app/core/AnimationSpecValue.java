/*
 * An immutable description of a tween: its duration and delay in milliseconds and its easing
 * curve.
 */
package app.core;

import android.animation.TimeInterpolator;

/**
 * How an animation runs: its duration, the delay before it and its easing.
 */
public final class AnimationSpecValue {
    public final int durationMillis;
    public final int delayMillis;
    /**
     * Null means linear easing to AnimatedValues.animateValue.
     */
    public final TimeInterpolator easing;

    public AnimationSpecValue(int durationMillis, int delayMillis, TimeInterpolator easing) {
        this.durationMillis = durationMillis;
        this.delayMillis = delayMillis;
        this.easing = easing;
    }
}
