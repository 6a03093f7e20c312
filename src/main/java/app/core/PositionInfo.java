/*
 * Immutable value object: the constructor fixes all four values and nothing changes them
 * afterwards, so one instance can be shared freely.
 */
package app.core;

/**
 * Where playback stood at a position discontinuity: window, period and positions in milliseconds.
 */
public final class PositionInfo {
    public final int windowIndex;
    public final int periodIndex;
    public final long positionMs;
    public final long contentPositionMs;

    public PositionInfo(int windowIndex, int periodIndex, long positionMs, long contentPositionMs) {
        this.windowIndex = windowIndex;
        this.periodIndex = periodIndex;
        this.positionMs = positionMs;
        this.contentPositionMs = contentPositionMs;
    }
}
