/*
 * Keeps an animating float as two observable state flows, the current value and the target, plus a
 * plain velocity field. animateTo jumps both flows to the target and clears the velocity, so
 * collectors of either flow see the end value at once and no in-between frames.
 */
package app.core;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * A float that animates: its current value, the value it animates to, and its velocity. Both
 * values can be observed.
 */
public final class AnimatedValue {

    public final MutableStateFlow<Float> valueState;
    public final MutableStateFlow<Float> targetState;
    public float velocity;

    public AnimatedValue(float value, float velocity) {
        this.valueState = StateFlowKt.MutableStateFlow(value);
        // The target starts equal to the value, so a new value is at rest.
        this.targetState = StateFlowKt.MutableStateFlow(value);
        this.velocity = velocity;
    }

    /** The current value. */
    public float getValue() {
        // Unboxes the Float held in the flow.
        return valueState.getValue();
    }

    /**
     * Animates value to target with spec. Frames are not timed here: the value lands on the target
     * at once, at rest. mask marks the arguments left at their defaults.
     */
    public static Object animateTo(AnimatedValue value, Object target, MotionSpec spec, Object initialVelocity,
            kotlin.coroutines.Continuation<?> continuation, int mask) {
        // target must be a Number, or this throws ClassCastException.
        float end = ((Number) target).floatValue();
        // The target is set before the value, so anyone who sees the new value also sees the
        // target it reached.
        value.targetState.setValue(end);
        value.valueState.setValue(end);
        value.velocity = 0.0f;
        // Returns as soon as the value lands and never suspends, so the continuation is never
        // used.
        return kotlin.Unit.INSTANCE;
    }
}
