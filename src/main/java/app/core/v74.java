/*
 * Keeps the application context rather than the one given, so holding this object does not keep an
 * activity alive. The session is stored as given, and h only reads it.
 */
package app.core;

import android.content.Context;
import android.media.metrics.LogSessionId;
import android.media.metrics.PlaybackSession;

/**
 * Reports a player's playback to the platform's media metrics service through one playback
 * session; {@link #h()} gives the session's log id, which the player is tagged with.
 */
public final class v74 {
    public final Context context;
    public final PlaybackSession session;

    public v74(Context context, PlaybackSession session) {
        this.context = context.getApplicationContext();
        this.session = session;
    }

    public LogSessionId h() {
        return session.getSessionId();
    }
}
