package app.core;

import android.os.Handler;
import android.os.Looper;

/**
 * Two readings of the current time; units depend on the implementation. It also makes the
 * handlers that timed work is posted to.
 */
public interface Clock {
    @KeepMember
    long now();

    @KeepMember
    long nowNanos();

    /** A handler on looper whose messages go to callback (may be null). */
    default MessageHandler createHandler(Looper looper, Handler.Callback callback) {
        return new MessageHandler(looper, callback);
    }
}
