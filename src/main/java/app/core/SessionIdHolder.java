/*
 * A static helper that cannot be instantiated and tests log session ids against the platform's
 * none value.
 */
package app.core;

import android.media.metrics.LogSessionId;

/** Helpers for media metrics log session ids. */
public final class SessionIdHolder {

    private SessionIdHolder() {
    }

    /** Whether the id is the "no session" id. */
    public static boolean isNone(LogSessionId id) {
        // equals is called on the constant, so a null id gives false rather than an exception.
        return LogSessionId.LOG_SESSION_ID_NONE.equals(id);
    }
}
