/*
 * Builds a table of 101 samples of the fling's distance curve once, when the class loads. position
 * reads it by linear interpolation between the two samples around a time. Sample i finds, by
 * bisection, the curve parameter x whose time is i/100, then stores the distance at that x. The
 * last sample is fixed at 1, so a full fling covers the whole distance.
 */
package app.core;

/**
 * The fling spline of Android's scroller: distance and velocity coefficients at a time fraction.
 */
public final class SplineMath {
    private static final int NB_SAMPLES = 100;
    private static final float[] SPLINE_POSITION = new float[NB_SAMPLES + 1];

    static {
        // The spline sampled as in Android's OverScroller, with inflexion 0.35.
        final float p1 = 0.175f;
        final float p2 = 0.35000002f;
        // xMin carries over from one sample to the next: alpha only rises, so each search starts
        // from the previous root.
        float xMin = 0.0f;
        for (int i = 0; i < NB_SAMPLES; i++) {
            final float alpha = (float) i / NB_SAMPLES;
            float xMax = 1.0f;
            float x;
            float tx;
            float coef;
            while (true) {
                x = xMin + (xMax - xMin) / 2.0f;
                coef = 3.0f * x * (1.0f - x);
                tx = coef * ((1.0f - x) * p1 + x * p2) + x * x * x;
                // Stop once within 1e-5 of alpha; otherwise halve the interval toward the side
                // holding alpha.
                if (Math.abs(tx - alpha) < 1E-5) {
                    break;
                }
                if (tx > alpha) {
                    xMax = x;
                } else {
                    xMin = x;
                }
            }
            // Distance at x on the same cubic form, with 0.5 and 1 as its inner weights.
            SPLINE_POSITION[i] = coef * ((1.0f - x) * 0.5f + x) + x * x * x;
        }
        SPLINE_POSITION[NB_SAMPLES] = 1.0f;
    }

    private SplineMath() {
    }

    /** The distance and velocity coefficients at time fraction t (0..1). */
    public static FlingResult position(float time) {
        // Clamping keeps index within 0..100, so out-of-range times act as the start or the end.
        float t = Math.max(0f, Math.min(1f, time));
        // For example, t = 0.257 gives index 25 and a velocity of (S[26] − S[25]) / 0.01, where S
        // is SPLINE_POSITION; distance is then S[25] + 0.007 times that velocity. t = 1 gives
        // index 100, which skips the block and leaves distance 1 and velocity 0.
        int index = (int) (NB_SAMPLES * t);
        float distanceCoefficient = 1f;
        float velocityCoefficient = 0f;
        if (index < NB_SAMPLES) {
            float tInf = (float) index / NB_SAMPLES;
            float tSup = (float) (index + 1) / NB_SAMPLES;
            float dInf = SPLINE_POSITION[index];
            float dSup = SPLINE_POSITION[index + 1];
            velocityCoefficient = (dSup - dInf) / (tSup - tInf);
            distanceCoefficient = dInf + (t - tInf) * velocityCoefficient;
        }
        return new FlingResult(distanceCoefficient, velocityCoefficient);
    }

    /** Coefficients of the spline at one time. */
    public static final class FlingResult {
        public final float distanceCoefficient;
        public final float velocityCoefficient;

        public FlingResult(float distanceCoefficient, float velocityCoefficient) {
            this.distanceCoefficient = distanceCoefficient;
            this.velocityCoefficient = velocityCoefficient;
        }
    }
}
