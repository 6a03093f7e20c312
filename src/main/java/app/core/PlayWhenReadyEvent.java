/*
 * KindedEvent subclass that adds nothing beyond the kind it passes to the superclass.
 */
package app.core;

/**
 * The play-when-ready flag changed.
 */
public final class PlayWhenReadyEvent extends KindedEvent {
    public PlayWhenReadyEvent(int kind) {
        super(kind);
    }
}
