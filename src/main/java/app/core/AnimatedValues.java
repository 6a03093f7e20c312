/*
 * Helpers that copy an AnimatedValue at a new value or play it toward a target synchronously.
 * animateValue steps simulated play time in 16 ms frames, eases each fraction, writes the value
 * flow and calls onFrame after each step, all in one loop on the caller's thread. Both flows and
 * the velocity field of the same AnimatedValue are written, so a value should not be animated by
 * two callers at once.
 */
package app.core;

import android.animation.TimeInterpolator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Functions on {@link AnimatedValue}s.
 */
public final class AnimatedValues {

    /** The play time between two animation frames, in milliseconds. */
    private static final int FRAME_MILLIS = 16;

    private AnimatedValues() {
    }

    /** A copy that starts at the given value, with the same velocity. */
    public static AnimatedValue withValue(AnimatedValue animation, float value) {
        return new AnimatedValue(value, animation.velocity);
    }

    /**
     * Animates the value to target as the spec says, frame by frame (16 ms of play time each),
     * calling onFrame after each frame with the animation; the last frame lands on target.
     */
    public static void animateValue(AnimatedValue animation, float target, AnimationSpecValue spec,
            Function1<AnimatedValue, Unit> onFrame) {
        // The start is read before the target is written, so each frame interpolates from where
        // the value was when the call began.
        float start = animation.getValue();
        animation.targetState.setValue(target);
        TimeInterpolator easing = spec.easing;
        // A negative duration counts as zero, which gives one frame that lands on target.
        int duration = Math.max(spec.durationMillis, 0);
        for (int played = FRAME_MILLIS; ; played += FRAME_MILLIS) {
            // Example: a 40 ms duration gives frames at 16, 32 and 48 ms, with fractions 0.4, 0.8
            // and then 1.0 (capped at 1), so three frames. The first frame is already one step in,
            // so onFrame never sees the start value.
            float fraction = duration == 0 ? 1.0f : Math.min(1.0f, played / (float) duration);
            // A null easing is linear.
            float eased = easing == null ? fraction : easing.getInterpolation(fraction);
            animation.valueState.setValue(start + (target - start) * eased);
            onFrame.invoke(animation);
            // The break comes after onFrame, so the caller always sees the final frame.
            if (fraction >= 1.0f) {
                break;
            }
        }
        // Velocity is cleared only once the loop ends, so it stays unchanged during the frames.
        animation.velocity = 0.0f;
    }
}
