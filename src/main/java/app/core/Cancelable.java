/*
 * HTTP call over HttpURLConnection. enqueue starts a new thread that opens the connection, applies
 * the client's timeouts and the request's method and headers, then passes the body stream to the
 * callback. cancel sets a flag and disconnects any open connection, which makes a blocked connect
 * or read fail; the worker then sees the flag and drops the error.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * One download through an HTTP client, run on its own thread. The body of a successful answer
 * goes to the callback's onResponse, any failure (a status other than 2xx, an I/O error) to its
 * onFailure. After cancel, nothing more is delivered; finished is set once the call is over.
 */
public final class Cancelable implements HttpCall {
    public final HttpClient client;
    public final HttpRequest request;
    public volatile boolean finished;
    private volatile boolean canceled;
    private volatile HttpURLConnection connection;

    public Cancelable(HttpClient client, HttpRequest request) {
        this.client = client;
        this.request = request;
    }

    @Override
    public HttpRequest request() {
        return request;
    }

    public void enqueue(FrameQueue callback) {
        new Thread(() -> {
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(request.url).openConnection();
                // Stored in the volatile field before connecting, so cancel can disconnect it even
                // while getResponseCode blocks.
                connection = conn;
                conn.setConnectTimeout(client.connectTimeoutMillis);
                conn.setReadTimeout(client.readTimeoutMillis);
                conn.setRequestMethod(request.method);
                for (Map.Entry<String, String> header : request.headers.entrySet()) {
                    conn.setRequestProperty(header.getKey(), header.getValue());
                }
                int code = conn.getResponseCode();
                // A cancel that came while waiting for the response becomes an IOException here,
                // which the catch drops because canceled is set.
                if (canceled) {
                    throw new IOException("Canceled");
                }
                // Only 200 to 299 pass; a 404, for example, becomes an IOException starting "HTTP
                // 404" followed by the server's message, and goes to onFailure.
                if (code < 200 || code >= 300) {
                    throw new IOException("HTTP " + code + " " + conn.getResponseMessage());
                }
                // The stream is closed once onResponse returns, so the callback must read the body
                // before returning.
                try (InputStream body = conn.getInputStream()) {
                    callback.onResponse(body);
                }
            } catch (IOException e) {
                if (!canceled) {
                    callback.onFailure(e);
                }
            } finally {
                HttpURLConnection conn = connection;
                if (conn != null) {
                    conn.disconnect();
                }
                // Set on success, failure and cancel alike, after the disconnect.
                finished = true;
            }
        }, "template-download").start();
    }

    @Override
    public void cancel() {
        canceled = true;
        HttpURLConnection conn = connection;
        if (conn != null) {
            conn.disconnect();
        }
    }

    @Override
    public boolean isCanceled() {
        return canceled;
    }
}
