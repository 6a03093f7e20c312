/*
 * KindedEvent subclass that only forwards its kind to the superclass.
 */
package app.core;

/**
 * Playback reached the end.
 */
public final class PlaybackEndedEvent extends KindedEvent {
    public PlaybackEndedEvent(int kind) {
        super(kind);
    }
}
