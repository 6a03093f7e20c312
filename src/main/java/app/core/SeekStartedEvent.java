/*
 * An event for the start of a seek, tagged with a kind that is passed to the base class.
 */
package app.core;

/**
 * The player started a seek.
 */
public final class SeekStartedEvent extends KindedEvent {
    public SeekStartedEvent(int kind) {
        super(kind);
    }
}
