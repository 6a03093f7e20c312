/*
 * A read-only pair of display density and user font scale.
 */
package app.core;

/**
 * A density with its font scale, used to turn sp values into pixels.
 */
public interface FontDensity {
    float getDensity();

    float getFontScale();
}
