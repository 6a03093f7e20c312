/*
 * Holds the new width and height in final fields, fixed once built.
 */
package app.core;

/** The output size that a shader program takes on after a resize, in pixels. */
public final class ResizeResult {
    public final int width;
    public final int height;

    public ResizeResult(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
