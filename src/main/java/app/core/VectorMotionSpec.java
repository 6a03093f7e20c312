package app.core;

import kotlin.jvm.functions.Function1;

/**
 * A critically damped spring that brings a value to zero. With natural frequency w, a start x0 and
 * a start velocity v0, the value at time t is (x0 + (v0 + w x0) t) e^(-w t) and the velocity
 * (v0 - w (v0 + w x0) t) e^(-w t).
 */
public final class VectorMotionSpec {

    private final float frequency;
    private final Function1<Float, FloatVector> converter;

    public VectorMotionSpec(float frequency, Function1<Float, FloatVector> converter) {
        this.frequency = frequency;
        this.converter = converter;
    }

    /** The value playTimeNanos after starting at start with the given velocity (per second). */
    public float valueAt(long playTimeNanos, float start, FloatVector velocity) {
        double t = playTimeNanos / 1_000_000_000.0;
        double b = velocity.value + frequency * start;
        return (float) ((start + b * t) * Math.exp(-frequency * t));
    }

    /** The velocity playTimeNanos after starting at start with the given velocity (per second). */
    public FloatVector velocityAt(long playTimeNanos, float start, FloatVector velocity) {
        double t = playTimeNanos / 1_000_000_000.0;
        double b = velocity.value + frequency * start;
        return converter.invoke((float) ((velocity.value - frequency * b * t) * Math.exp(-frequency * t)));
    }
}
