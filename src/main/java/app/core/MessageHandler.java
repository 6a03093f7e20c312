/*
 * Hands its looper and callback straight to Handler, so its messages are handled by the callback
 * on that looper's thread.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

/**
 * A Handler on a given looper that the player's clock creates for its delayed messages.
 */
public class MessageHandler extends Handler {
    public MessageHandler(Looper looper, Handler.Callback callback) {
        super(looper, callback);
    }
}
