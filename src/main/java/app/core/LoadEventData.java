/*
 * Bundles what a load reports once it has finished or failed, with every field final. idCounter is
 * one static AtomicLong shared by all threads, so concurrent increments never produce the same
 * value twice.
 */
package app.core;

import android.net.Uri;

import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * What a finished or failed load reports: the spec it loaded, the uri and headers it got, how
 * long it took and how many bytes it read. idCounter numbers the loads.
 */
public final class LoadEventData {
    public static final AtomicLong idCounter = new AtomicLong();

    public final DataSpecInfo dataSpec;
    public final Uri uri;
    public final Map responseHeaders;
    public final long loadDurationMs;
    public final long bytesLoaded;

    public LoadEventData(DataSpecInfo dataSpec, Uri uri, Map responseHeaders, long loadDurationMs, long bytesLoaded) {
        this.dataSpec = dataSpec;
        this.uri = uri;
        this.responseHeaders = responseHeaders;
        this.loadDurationMs = loadDurationMs;
        this.bytesLoaded = bytesLoaded;
    }
}
