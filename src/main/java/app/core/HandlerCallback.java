/*
 * Carries an enabled flag that its owner sets through update, alongside a fixed kind and owner.
 */
package app.core;

import android.os.Handler;
import android.os.Message;

/**
 * A callback that its owner turns on and off (kind 3: a navigation holder's back handling, on
 * while more than one screen is stacked). As a Handler callback it leaves messages to the handler.
 */
public final class HandlerCallback implements Handler.Callback {
    public final int kind;
    public final Object owner;
    public boolean enabled;

    public HandlerCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    /** Turns the callback on or off. */
    public void update(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean handleMessage(Message message) {
        // Returning false tells Handler that the message was not consumed, so the handler's own
        // handleMessage still receives it.
        return false;
    }
}
