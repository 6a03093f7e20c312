/*
 * Gives the position and speed of a unit-mass spring at any play time from a closed-form solution,
 * so no state is kept between calls. valueAt and velocityAt convert nanoseconds to seconds and
 * work on the offset from the target. durationNanos samples the same solution every millisecond
 * until both offset and speed are under the threshold.
 */
package app.core;

/**
 * A damped spring that carries one float from its initial to its target value: stiffness sets how
 * fast it pulls, the damping ratio how much it swings (1 settles without overshoot, below 1
 * overshoots). It has come to rest once both the distance and the speed fall under the
 * visibility threshold.
 */
public final class SpringSpec implements FloatSpec {
    /** The longest a spring may run, so that a spring with no damping still ends. */
    private static final long MAX_DURATION_NANOS = 60_000_000_000L;
    /**
     * One millisecond, the sampling step of durationNanos.
     */
    private static final long STEP_NANOS = 1_000_000L;

    public final float dampingRatio;
    public final float stiffness;
    public final float visibilityThreshold;

    public SpringSpec(float dampingRatio, float stiffness, float visibilityThreshold) {
        this.dampingRatio = dampingRatio;
        this.stiffness = stiffness;
        this.visibilityThreshold = visibilityThreshold;
    }

    @Override
    public float valueAt(long playTimeNanos, float initialValue, float targetValue, float initialVelocity) {
        // motion returns the offset from the target, so the target is added back. With initial 10
        // and target 0, the offset starts at 10.
        return targetValue + (float) motion(playTimeNanos / 1e9, initialValue - targetValue, initialVelocity)[0];
    }

    @Override
    public float velocityAt(long playTimeNanos, float initialValue, float targetValue, float initialVelocity) {
        return (float) motion(playTimeNanos / 1e9, initialValue - targetValue, initialVelocity)[1];
    }

    /** The first millisecond at which the spring is at rest, at most one minute. */
    @Override
    public long durationNanos(float initialValue, float targetValue, float initialVelocity) {
        double x0 = initialValue - targetValue;
        // Each step evaluates the solution from scratch. A spring that never gets under the
        // threshold costs 60,000 evaluations and returns MAX_DURATION_NANOS.
        for (long t = 0; t < MAX_DURATION_NANOS; t += STEP_NANOS) {
            double[] state = motion(t / 1e9, x0, initialVelocity);
            // Rest needs both tests: a spring passing through the target fast has a small distance
            // but a large speed, so it keeps running.
            if (Math.abs(state[0]) < visibilityThreshold && Math.abs(state[1]) < visibilityThreshold) {
                return t;
            }
        }
        return MAX_DURATION_NANOS;
    }

    /** A spring ends at rest. */
    @Override
    public float endVelocity(float initialValue, float targetValue, float initialVelocity) {
        return 0f;
    }

    /** The distance from the target and the speed after t seconds, from distance x0 and speed v0. */
    private double[] motion(double t, double x0, double v0) {
        // omega is the natural frequency for unit mass: stiffness 100 gives 10 rad/s.
        double omega = Math.sqrt(stiffness);
        double zeta = dampingRatio;
        // Under-damped: the spring oscillates at the damped frequency wd while decaying by
        // exp(-zeta*omega*t), and b is chosen so that the speed at t = 0 equals v0.
        if (zeta < 1) {
            double wd = omega * Math.sqrt(1 - zeta * zeta);
            double decay = Math.exp(-zeta * omega * t);
            double b = (v0 + zeta * omega * x0) / wd;
            double cos = Math.cos(wd * t);
            double sin = Math.sin(wd * t);
            double x = decay * (x0 * cos + b * sin);
            double v = -zeta * omega * x + decay * (-x0 * wd * sin + b * wd * cos);
            return new double[]{x, v};
        }
        // Critically damped: only exact equality picks this branch, so a ratio of 1.0f lands here.
        // Example: stiffness 100, x0 1, v0 0 give b = 10 and x(0.1) = 2·e^-1 ≈ 0.74.
        if (zeta == 1) {
            double decay = Math.exp(-omega * t);
            double b = v0 + omega * x0;
            double x = (x0 + b * t) * decay;
            double v = b * decay - omega * x;
            return new double[]{x, v};
        }
        // Over-damped: two real negative roots with r1 < r2. c1 and c2 solve x(0) = x0 and x'(0) =
        // v0, so the slower r2 term dominates late.
        double root = omega * Math.sqrt(zeta * zeta - 1);
        double r1 = -zeta * omega - root;
        double r2 = -zeta * omega + root;
        double c2 = (v0 - r1 * x0) / (r2 - r1);
        double c1 = x0 - c2;
        double x = c1 * Math.exp(r1 * t) + c2 * Math.exp(r2 * t);
        double v = c1 * r1 * Math.exp(r1 * t) + c2 * r2 * Math.exp(r2 * t);
        return new double[]{x, v};
    }
}
