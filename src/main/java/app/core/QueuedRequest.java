/*
 * Carries a request's URL, a log of marker strings and the listener to notify; the URL doubles as
 * the cache key.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * A network request in the request queue: its cache key (the URL), the markers of what happened
 * to it, and the dispatcher that is told when its response arrives.
 */
public class QueuedRequest {
    public final String url;
    /**
     * Kept in the order addMarker is called; duplicates are kept, and nothing here removes
     * entries.
     */
    public final List<String> markers = new ArrayList<>();
    public StatusEditorController responseListener;

    public QueuedRequest(String url) {
        this.url = url;
    }

    public String getCacheKey() {
        // Two requests with equal URLs get equal cache keys.
        return url;
    }

    public void addMarker(String marker) {
        markers.add(marker);
    }

    public void setResponseListener(StatusEditorController listener) {
        this.responseListener = listener;
    }
}
