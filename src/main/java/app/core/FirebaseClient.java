/*
 * Stores a URL only after checking that it parses and uses http or https; build then wraps it in
 * an HttpRequest and throws if url was never set.
 */
package app.core;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Builds an HTTP GET request; url throws IllegalArgumentException for a URL that is not http or
 * https.
 */
public final class FirebaseClient {
    public final int kind;
    private String url;

    public FirebaseClient(int kind, byte unused) {
        this.kind = kind;
    }

    public FirebaseClient url(String url) {
        try {
            String protocol = new URL(url).getProtocol();
            if (!"http".equals(protocol) && !"https".equals(protocol)) {
                throw new IllegalArgumentException("Expected URL scheme 'http' or 'https' but was '" + protocol + "'");
            }
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException("Invalid URL: " + url, e);
        }
        // Reached only after both checks pass, so a rejected URL leaves any earlier stored URL in
        // place.
        this.url = url;
        return this;
    }

    public HttpRequest build() {
        if (url == null) {
            throw new IllegalStateException("url == null");
        }
        return new HttpRequest(url);
    }

    /** The requests waiting to be sent ({@link DispatchTask3} kind 24 queues one). */
    public final Object requestQueue = new RequestQueue();
}
