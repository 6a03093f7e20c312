/*
 * Holds the constant of packed offsets; it cannot be instantiated.
 */
package app.core;

/**
 * Shared values of packed offsets.
 */
public final class OffsetValues {
    /** The shift of the high half of a packed pair. */
    public static final int defaultValue = 32;

    /**
     * Private, so that the class only serves its constant.
     */
    private OffsetValues() {
    }
}
