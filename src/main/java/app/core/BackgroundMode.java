/*
 * Lists the three display modes of a background.
 */
package app.core;

/**
 * How a background is shown: as it is, or through a fixed look that maps to a filter treatment.
 */
public enum BackgroundMode {
    NONE,
    MONO,
    FADED
}
