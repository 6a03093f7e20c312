/*
 * KindedEvent that carries the event-time batch and the new PlaybackParameters, both fixed at
 * construction along with the kind passed to the superclass.
 */
package app.core;

/**
 * The playback parameters changed, stamped with the event time.
 */
public final class PlaybackParametersEvent extends KindedEvent {
    public final EventBatch eventTime;
    public final PlaybackParameters parameters;

    public PlaybackParametersEvent(EventBatch eventTime, int kind, PlaybackParameters parameters) {
        super(kind);
        this.eventTime = eventTime;
        this.parameters = parameters;
    }
}
