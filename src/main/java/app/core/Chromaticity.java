/*
 * Holds a colour's x and y chromaticity as given, with no range check.
 */
package app.core;

/**
 * A colour's x, y chromaticity coordinates, with Y taken as 1.
 */
public final class Chromaticity {
    public final float x;
    public final float y;

    public Chromaticity(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
