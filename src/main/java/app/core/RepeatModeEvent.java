/*
 * Records a repeat mode change with its event time, and passes the fixed kind 4 to the superclass.
 */
package app.core;

/**
 * The repeat mode changed to repeatMode, stamped with the event time.
 */
public final class RepeatModeEvent extends KindedEvent {
    public final EventBatch eventTime;
    public final int repeatMode;

    public RepeatModeEvent(EventBatch eventTime, int repeatMode) {
        super(4);
        this.eventTime = eventTime;
        this.repeatMode = repeatMode;
    }
}
