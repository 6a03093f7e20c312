/*
 * KindedEvent subclass that passes only its kind to the superclass.
 */
package app.core;

/**
 * Playback started (kind 6) or the volume changed (kind 7).
 */
public final class PlaybackStateEvent extends KindedEvent {
    public PlaybackStateEvent(int kind) {
        super(kind);
    }
}
