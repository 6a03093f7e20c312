/*
 * Builds turn values from degree counts.
 */
package app.core;

/**
 * Turns of the picture by quarter turns.
 */
public final class OrientationUtils {

    /**
     * Private, so the class only offers static helpers.
     */
    private OrientationUtils() {
    }

    /** The turn of the given degrees, a multiple of 90 from 0 to 270. */
    public static BaseElement fromDegrees(int degrees) {
        // Adding 360 before the second modulo maps negatives into range: −90 becomes 270 and 450
        // becomes 90.
        return new BaseElement(((degrees % 360) + 360) % 360, 0);
    }
}
