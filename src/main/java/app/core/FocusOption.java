/*
 * A plain enum with no fields; the declaration order gives ordinals 0 to 2.
 */
package app.core;

/**
 * The focus modes a camera may offer.
 */
public enum FocusOption {
    CONTINUOUS,
    AUTO,
    FIXED
}
