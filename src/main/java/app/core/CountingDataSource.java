/*
 * Tracks one source's latest open and a running byte total: opened replaces the uri and headers
 * and zeroes bytesRead, then counted adds each read size to it.
 */
package app.core;

import android.net.Uri;

import java.util.Collections;
import java.util.Map;

/**
 * The counters of a data source: the uri and response headers of its last open and the bytes read.
 */
public final class CountingDataSource {
    public Uri lastUri = Uri.EMPTY;
    public Map lastHeaders = Collections.emptyMap();
    public long bytesRead;

    /** Records a new open; the byte count starts again. */
    public final void opened(Uri uri, Map headers) {
        lastUri = uri;
        lastHeaders = headers;
        bytesRead = 0;
    }

    public final void counted(int bytes) {
        // Zero and negative sizes leave the total unchanged.
        if (bytes > 0) {
            bytesRead += bytes;
        }
    }
}
