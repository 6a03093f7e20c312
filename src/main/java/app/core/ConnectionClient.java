/*
 * Groups the state of a remote connection. A RetryStore named realtime_connection keeps retry data
 * across runs and exists only when a context is given, while failures counts failed connections in
 * memory. recordSuccess and recordFailure update both counts under the object's lock.
 * parseResponse reads a response body through readErrorBody and stages it in the store's
 * preferences. The static helpers close a connection, pick the HTTP statuses after which the fetch
 * time is kept, and turn a stream into text.
 */
package app.core;

import android.content.Context;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Date;

/**
 * A client of a long-lived remote connection: the realtime config stream (state, cache store,
 * fetch bookkeeping), the start of a service connection (lock, started, api) and the wake lock
 * that a player holds while it plays (wakeLockHolder).
 */
public class ConnectionClient {
    public final Object lock = new Object();
    public boolean started;
    public Object api;
    public Object wakeLockHolder;
    public final Context context;
    public final Looper looper;
    public final Object clientInfo;
    /** Connection state; 8 means the stream answered. */
    public int state;
    public RetryStore cacheStore;
    /** Times come from System.currentTimeMillis; this only marks the clock in use. */
    public final Object clock = new Object();
    public boolean fetchInProgress;
    public Date lastFetchTime;
    public int failures;

    public ConnectionClient(Context context, Looper looper, Object clientInfo) {
        this.context = context;
        this.looper = looper;
        this.clientInfo = clientInfo;
        // Without a context, cacheStore stays null, and recordSuccess and recordFailure then
        // update only the in-memory count.
        if (context != null) {
            this.cacheStore = new RetryStore(context, "realtime_connection");
        }
    }

    public synchronized void setFetchInProgress(boolean inProgress) {
        this.fetchInProgress = inProgress;
    }

    public synchronized void setLastFetchTime(Date time) {
        this.lastFetchTime = time;
    }

    /** Clears the failure count after the server answered. */
    public synchronized void recordSuccess() {
        failures = 0;
        if (cacheStore != null) {
            // Persists the reset as well, passing 0 and RetryStore.FALLBACK to the store.
            cacheStore.update(0, RetryStore.FALLBACK);
        }
    }

    /** Counts one more failed connection and moves the next attempt out. */
    public synchronized void recordFailure() {
        failures++;
        if (cacheStore != null) {
            cacheStore.recordFailure();
        }
    }

    /** Reads the answer of the stream and stages it into the cache store; the caller commits. */
    public android.content.SharedPreferences.Editor parseResponse(HttpURLConnection connection) throws IOException {
        // The success stream also goes through readErrorBody, so an unreadable body is stored as
        // the generic message instead of throwing.
        String body = readErrorBody(connection.getInputStream());
        // Only stages the value; nothing is saved until the caller calls commit or apply on the
        // returned editor.
        return cacheStore.prefs.edit().putString("last_realtime_response", body);
    }

    public static void disconnect(HttpURLConnection connection) {
        if (connection != null) {
            connection.disconnect();
        }
    }

    /** Statuses after which the fetch time is kept: the answers of a server that is reachable. */
    public static boolean shouldRecordFetchTime(int status) {
        // These are 408 request timeout, 429 too many requests, 502 bad gateway, 503 service
        // unavailable and 504 gateway timeout; any other status, 200 included, gives false.
        return status == 408 || status == 429 || status == 502 || status == 503 || status == 504;
    }

    /** The whole text of a stream, or a generic message when it cannot be read. */
    public static String readErrorBody(InputStream stream) {
        // A null stream gives the same fixed message as a read failure, so callers never get null.
        if (stream == null) {
            return "Unable to connect to the server, access is forbidden.";
        }
        StringBuilder text = new StringBuilder();
        // try-with-resources closes the reader, and with it the stream, on both the normal and the
        // failure path.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8))) {
            String line;
            // readLine drops line breaks, so a body of several lines comes back joined without
            // separators; lines "a" and "b" give "ab".
            while ((line = reader.readLine()) != null) {
                text.append(line);
            }
        } catch (IOException e) {
            return "Unable to connect to the server, access is forbidden.";
        }
        return text.toString();
    }
}
