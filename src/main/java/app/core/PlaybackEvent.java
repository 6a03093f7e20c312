/*
 * Event holding only its kind. Because invoke does nothing, sending it through a listener set
 * reaches each listener without any effect.
 */
package app.core;

/**
 * A playback event of the given kind (7: the audio output was turned off) handed to the
 * analytics listeners with its event time.
 */
public final class PlaybackEvent implements ListenerEvent {
    public final int kind;

    public PlaybackEvent(int kind) {
        this.kind = kind;
    }

    /** None of the app's analytics listeners follows this kind of event, so it asks nothing of them. */
    @Override
    public void invoke(Object listener) {
    }
}
