/*
 * An immutable record of one rendered frame: its presentation time in microseconds, plus its width
 * and height.
 */
package app.core;

/** The time and size of a rendered frame. */
public class FrameMetadata {
    public final long presentationTimeUs;
    public final int width;
    public final int height;

    public FrameMetadata(long presentationTimeUs, int width, int height) {
        this.presentationTimeUs = presentationTimeUs;
        this.width = width;
        this.height = height;
    }
}
