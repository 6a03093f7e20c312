/*
 * An immutable pair of int dimensions, set once at construction.
 */
package app.core;

/**
 * A width and height.
 */
public final class Extent {
    public final int width;
    public final int height;

    public Extent(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
