package app.core;

/**
 * Rounding of measured values.
 */
public final class Rounding {

    private Rounding() {
    }

    /** The nearest int, halves rounded up. */
    public static int toNearestInt(float value) {
        // Math.round adds 0.5 and takes the floor: 2.5 gives 3, -2.5 gives -2, NaN gives 0, and
        // values beyond the int range clamp to Integer.MAX_VALUE or MIN_VALUE.
        return Math.round(value);
    }
}
