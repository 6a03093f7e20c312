/*
 * Value holder for one request. The short constructor defaults to GET with no headers. The full
 * constructor copies the given headers into a read-only map.
 */
package app.core;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** An HTTP request: its URL, method and headers. */
public final class HttpRequest {

    public final String url;

    public final String method;

    public final Map<String, String> headers;

    public HttpRequest(String url) {
        this(url, "GET", new LinkedHashMap<>());
    }

    public HttpRequest(String url, String method, Map<String, String> headers) {
        this.url = url;
        this.method = method;
        // Copies the map before wrapping it, so later changes to the caller's map never reach this
        // request; a null map throws here.
        this.headers = Collections.unmodifiableMap(new LinkedHashMap<>(headers));
    }

    @Override
    public String toString() {
        // Headers are left out of the text.
        return "Request{method=" + method + ", url=" + url + "}";
    }
}
