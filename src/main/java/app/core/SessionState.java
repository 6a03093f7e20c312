/*
 * Mutable session state: the log id defaults to the platform's none value, and the current entry
 * starts as null.
 */
package app.core;

import android.media.metrics.LogSessionId;

/**
 * The session a player or screen belongs to: the media metrics log id of a player (none until one
 * is set), and the entry currently shown of a screen that switches between entries.
 */
public final class SessionState {
    public LogSessionId logSessionId = LogSessionId.LOG_SESSION_ID_NONE;
    public final ValueState currentEntry = new ValueState(null);
}
