package app.core;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends a GET to a tracking URL on its own thread and tells the reporter the HTTP status
 * (-1 when the request fails).
 */
public final class UrlPinger {
    public void ping(String url, Object settings, PingReporter reporter, Object extra) {
        new Thread(() -> {
            int status = -1;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                try {
                    status = connection.getResponseCode();
                } finally {
                    connection.disconnect();
                }
            } catch (Exception e) {
                status = -1;
            }
            if (reporter != null) {
                reporter.onPingResult(url, status);
            }
        }, "UrlPinger").start();
    }
}
