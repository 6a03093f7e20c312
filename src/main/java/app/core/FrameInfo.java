/*
 * Immutable record of a frame's index, its timestamp and whether it is the last frame.
 */
package app.core;

public final class FrameInfo {
    public final long timestamp;
    public final boolean isLast;
    public final int index;

    public FrameInfo(int index, long timestamp, boolean isLast) {
        this.timestamp = timestamp;
        this.isLast = isLast;
        this.index = index;
    }
}
