/*
 * A plain mutable record of a period's uid, window index and duration.
 */
package app.core;

/**
 * One period of a Timeline: its uid, the window it belongs to and its duration.
 */
public final class Period {
    public Object uid;
    public int windowIndex;
    public long durationUs;
}
