/*
 * Holds one constant and has a private constructor, so it is never instantiated.
 */
package app.core;

/**
 * Tints of the dashboard's quick actions as packed colours; DEFAULT is the unspecified colour, so
 * the icon keeps the theme's colour.
 */
public final class TintColors {
    // The packed value of the unspecified colour.
    public static final long DEFAULT = 16L;

    private TintColors() {
    }
}
