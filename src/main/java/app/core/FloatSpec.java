/*
 * Declares how one float is animated. An implementation gives the value and velocity at a play
 * time, the total duration and the velocity at the end, all from the same three start parameters.
 */
package app.core;

/**
 * The animation of one float from an initial to a target value with an initial velocity, in
 * nanoseconds of play time.
 */
public interface FloatSpec {
    float valueAt(long playTimeNanos, float initialValue, float targetValue, float initialVelocity);

    float velocityAt(long playTimeNanos, float initialValue, float targetValue, float initialVelocity);

    long durationNanos(float initialValue, float targetValue, float initialVelocity);

    float endVelocity(float initialValue, float targetValue, float initialVelocity);
}
