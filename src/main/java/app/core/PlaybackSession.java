/*
 * Wraps the platform android.media.metrics.PlaybackSession. Each static helper takes the wrapper
 * and passes one event type unchanged to the matching platform report method, with no filtering or
 * thread switching of its own.
 */
package app.core;

import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;

/**
 * The platform's media metrics session of one playback (API 31 and above), that the player's
 * events are reported to ({@link TaskRunner} kinds 10 to 14).
 */
public final class PlaybackSession {
    /**
     * The field type is fully qualified because this class has the same simple name as the
     * platform class, and inside this file the simple name refers to the wrapper.
     */
    public final android.media.metrics.PlaybackSession session;

    public PlaybackSession(android.media.metrics.PlaybackSession session) {
        this.session = session;
    }

    public static void reportTrackChange(PlaybackSession playbackSession, TrackChangeEvent event) {
        playbackSession.session.reportTrackChangeEvent(event);
    }

    public static void reportNetworkEvent(PlaybackSession playbackSession, NetworkEvent event) {
        playbackSession.session.reportNetworkEvent(event);
    }

    public static void reportPlaybackError(PlaybackSession playbackSession, PlaybackErrorEvent event) {
        playbackSession.session.reportPlaybackErrorEvent(event);
    }

    /**
     * Here PlaybackMetrics means the platform class, because the single-type import shadows
     * app.core.PlaybackMetrics in this file.
     */
    public static void reportMetrics(PlaybackSession playbackSession, PlaybackMetrics metrics) {
        playbackSession.session.reportPlaybackMetrics(metrics);
    }

    public static void reportStateChange(PlaybackSession playbackSession, PlaybackStateEvent event) {
        playbackSession.session.reportPlaybackStateEvent(event);
    }
}
