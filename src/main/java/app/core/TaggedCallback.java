/*
 * A completion callback that ignores success and logs failures at warning level, with its message
 * and the stack trace.
 */
package app.core;

import android.util.Log;

/**
 * Told when a future completes. Mode 1 only logs a failure, with the message it was given, so the
 * failure of a call made in the background is not lost.
 */
public final class TaggedCallback implements Closeable2 {
    /**
     * Neither callback reads mode.
     */
    public final int mode;
    public final String message;

    public TaggedCallback(int mode, String message) {
        this.mode = mode;
        this.message = message;
    }

    @Override
    public final void onSuccess(Object result) {
    }

    @Override
    public final void onFailure(Throwable t) {
        // The throwable is passed to Log.w, so its stack trace is logged with the message.
        Log.w("TaggedCallback", this.message, t);
    }
}
