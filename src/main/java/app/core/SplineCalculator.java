/*
 * Computes a fling from its start velocity. splineDeceleration takes the log of 0.35 times the
 * speed over friction times a density-scaled coefficient. flingInfo turns that log into a distance
 * and a duration through DECELERATION_RATE. Only the speed's magnitude matters; its sign is
 * carried through unchanged.
 */
package app.core;

/**
 * Works out how far and how long a fling runs from its start velocity, with a given friction and
 * screen density, as Android's scroller does.
 */
public final class SplineCalculator {
    /**
     * ln 0.78 over ln 0.9, about 2.358.
     */
    private static final float DECELERATION_RATE = (float) (Math.log(0.78) / Math.log(0.9));
    private static final float INFLEXION = 0.35f;

    private final float friction;
    private final float density;

    public SplineCalculator(float friction, float density) {
        this.friction = friction;
        this.density = density;
    }

    private double splineDeceleration(float velocity) {
        float physical = 9.80665f * 39.37f * density * 160f * 0.84f;
        // A zero velocity gives the log of zero, negative infinity, and flingInfo then yields
        // distance 0 and duration 0.
        return Math.log(INFLEXION * Math.abs(velocity) / (friction * physical));
    }

    /** The start velocity, distance and duration in ms of a fling. */
    public FlingInfo flingInfo(float velocity) {
        double l = splineDeceleration(velocity);
        // About 1.358, so distance is friction·physical·e^(1.736·l) and duration is
        // 1000·e^(0.736·l) ms. With l = 0, that is when 0.35·|v| equals friction·physical, the
        // fling runs friction·physical units in 1000 ms.
        double decelMinusOne = DECELERATION_RATE - 1.0;
        // Must stay the same product as in splineDeceleration, or distance and duration stop
        // matching.
        float physical = 9.80665f * 39.37f * density * 160f * 0.84f;
        double distance = friction * physical * Math.exp(DECELERATION_RATE / decelMinusOne * l);
        long duration = (long) (1000.0 * Math.exp(l / decelMinusOne));
        return new FlingInfo(velocity, (float) distance, duration);
    }

    /** A fling's start velocity, distance and duration. */
    public static final class FlingInfo {
        public final float initialVelocity;
        public final float distance;
        public final long duration;

        public FlingInfo(float initialVelocity, float distance, long duration) {
            this.initialVelocity = initialVelocity;
            this.distance = distance;
            this.duration = duration;
        }
    }
}
