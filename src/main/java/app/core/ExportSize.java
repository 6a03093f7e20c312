/*
 * Immutable holder of three ints; ExportProfiles uses the third as the bit rate, for example new
 * ExportSize(720, 1280, 6).
 */
package app.core;

/**
 * An export profile's size: width and height in pixels, and a third value (the bit rate in Mbit/s
 * of a profile such as 1080x1920 at 12; an offset where a layout uses it). A width of 0 means the
 * canvas width.
 */
public final class ExportSize {
    public final int width;
    public final int height;
    public final int offset;

    public ExportSize(int width, int height, int offset) {
        this.width = width;
        this.height = height;
        this.offset = offset;
    }
}
