/*
 * Holds the one sticky-header placement constant; the private constructor blocks instances.
 */
package app.core;

/**
 * The placements of sticky headers.
 */
public final class StickyPlacements {
    /** The header sticks to the top of the list. */
    public static final StickyPlacement STICK_TO_TOP = new StickyPlacement() {
    };

    private StickyPlacements() {
    }
}
