/*
 * Holds a format's width and height and ranks it by pixel count: 1920 by 1080 ranks 2073600, and a
 * zero width ranks -1, below every known size.
 */
package app.core;

/**
 * The size of one video format a track offers, in pixels; 0 or less when unknown.
 */
public final class VideoFormat {
    public final int width;
    public final int height;

    public VideoFormat(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** The format's pixel count, by which formats are ranked; -1 when the size is unknown. */
    public int getRank() {
        return width > 0 && height > 0 ? width * height : -1;
    }
}
