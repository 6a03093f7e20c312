/*
 * Immutable width, height and frame rate of one status render, stored as given without checks.
 */
package app.core;

/**
 * The size of a rendered status in pixels, with the frame rate of a video render.
 */
public final class CanvasSize {
    public final int width;
    public final int height;
    public final int frameRate;

    public CanvasSize(int width, int height, int frameRate) {
        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
    }
}
