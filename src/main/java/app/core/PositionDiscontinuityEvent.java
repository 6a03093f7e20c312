/*
 * A mutable event whose reason is filled in after construction, while its kind is fixed by the
 * constructor.
 */
package app.core;

/**
 * The playback position jumped; reason says why (1 is a seek).
 */
public final class PositionDiscontinuityEvent extends KindedEvent {
    public int reason;

    public PositionDiscontinuityEvent() {
        super(11);
    }
}
