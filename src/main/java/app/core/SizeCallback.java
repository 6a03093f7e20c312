package app.core;

/**
 * Told the size that a target wants its image loaded at.
 */
public interface SizeCallback {

    /** width and height are in pixels. */
    void onSizeReady(int width, int height);
}
