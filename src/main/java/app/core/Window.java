/*
 * Mutable fields start as null and 0 until they are assigned.
 */
package app.core;

/**
 * One window of a Timeline: its uid, its duration and the position playback starts from.
 */
public final class Window {
    public Object uid;
    public long durationUs;
    public long defaultPositionUs;
}
