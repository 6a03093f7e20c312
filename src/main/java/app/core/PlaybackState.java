/*
 * Holds a player state code and a position in milliseconds, both fixed at construction.
 */
package app.core;

/**
 * The state of playback that a playback event reports: the player's state code and its position
 * in milliseconds.
 */
public final class PlaybackState {
    public final int state;
    public final long positionMs;

    public PlaybackState(int state, long positionMs) {
        this.state = state;
        this.positionMs = positionMs;
    }
}
