/*
 * Delivered by calling invoke on each listener, which must be a Player.Listener or the cast fails;
 * only enabled reaches the listener.
 */
package app.core;

import androidx.media3.common.Player;

/**
 * Tells the player's listeners that skipping silence was turned on or off (event 23). The kind
 * is kept as the sender gives it.
 */
public final class FlagChangedEvent implements ListenerEvent {
    public final boolean enabled;
    public final int kind;

    public FlagChangedEvent(boolean enabled, int kind) {
        this.enabled = enabled;
        this.kind = kind;
    }

    @Override
    public void invoke(Object listener) {
        ((Player.Listener) listener).onSkipSilenceEnabledChanged(enabled);
    }
}
