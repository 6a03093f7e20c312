/*
 * Pairs a response's status line and body stream with the request that produced it. isSuccessful
 * classifies the status code without reading the body.
 */
package app.core;

import java.io.InputStream;

/** An HTTP response: the status line and the body stream. */
public final class HttpResponse {

    public final HttpRequest request;

    public final int statusCode;

    public final String statusMessage;

    /** The body, or null when the response has none. */
    public final InputStream body;

    public HttpResponse(HttpRequest request, int statusCode, String statusMessage, InputStream body) {
        this.request = request;
        this.statusCode = statusCode;
        // A null status message is stored as an empty string, so statusMessage is never null.
        this.statusMessage = statusMessage == null ? "" : statusMessage;
        this.body = body;
    }

    /** Whether the status code is in 200..299. */
    public boolean isSuccessful() {
        // Example: 200 and 204 count as successful; 301 and 404 do not.
        return statusCode >= 200 && statusCode < 300;
    }
}
