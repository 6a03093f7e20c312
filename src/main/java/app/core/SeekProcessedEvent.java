/*
 * An event for a finished seek, tagged with a kind that is passed to the base class.
 */
package app.core;

/**
 * The player finished a seek.
 */
public final class SeekProcessedEvent extends KindedEvent {
    public SeekProcessedEvent(int kind) {
        super(kind);
    }
}
