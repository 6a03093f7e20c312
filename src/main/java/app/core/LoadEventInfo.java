/*
 * Immutable record of one load: its uri, timestamp, duration in milliseconds and bytes read, as
 * LoadErrorEvent carries it.
 */
package app.core;

import android.net.Uri;

/**
 * One load of media data: what was loaded, when, for how long and how many bytes.
 */
public final class LoadEventInfo {
    public final Uri uri;
    public final long elapsedRealtimeMs;
    public final long loadDurationMs;
    public final long bytesLoaded;

    public LoadEventInfo(Uri uri, long elapsedRealtimeMs, long loadDurationMs, long bytesLoaded) {
        this.uri = uri;
        this.elapsedRealtimeMs = elapsedRealtimeMs;
        this.loadDurationMs = loadDurationMs;
        this.bytesLoaded = bytesLoaded;
    }
}
