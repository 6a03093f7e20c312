/*
 * Each constant carries a centered flag fixed in its declaration, and defaultValue derives the
 * neutral value from that flag alone.
 */
package app.core;

/**
 * The adjustments of the filter sheet. Values are fractions from 0 to 1; a centered type is
 * neutral at 0.5 and shown relative to it, the others are neutral at 0.
 */
public enum FilterType {
    BRIGHTNESS(true),
    CONTRAST(true),
    SATURATION(true),
    WARMTH(true),
    HIGHLIGHTS(true),
    SHADOWS(true),
    SHARPEN(false),
    FADE(false),
    VIGNETTE(false),
    GRAIN(false);

    private final boolean centered;

    FilterType(boolean centered) {
        this.centered = centered;
    }

    /** Whether the neutral value sits in the middle of the range. */
    public boolean isCentered() {
        return centered;
    }

    /** The neutral value: 0.5 for a centered type, else 0. */
    public float defaultValue() {
        // Example: BRIGHTNESS gives 0.5, its midpoint and neutral value; GRAIN gives 0.
        return centered ? 0.5F : 0.0F;
    }
}
