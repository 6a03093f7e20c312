/*
 * Static helpers that write song-card breadcrumbs and keys to the crash reporter and send editor
 * events to analytics. Every call catches its own exceptions, so a diagnostics failure never
 * reaches the caller. The three sets are shared process-wide, and each call on them is
 * synchronized.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Diagnostics of the song card and editor features: breadcrumbs and keys for the crash reporter,
 * non-fatal errors, and the sets that keep one-time analytics events from being sent twice.
 */
public final class Analytics {
    /** Keys of render failures already sent to analytics. */
    public static final Set<String> reportedKeys = Collections.synchronizedSet(new HashSet<>());
    /** Tags of song card events already sent. */
    public static final Set<String> TAGS = Collections.synchronizedSet(new HashSet<>());
    /** Catalogue events already sent. */
    public static final Set<String> EVENTS = Collections.synchronizedSet(new HashSet<>());

    /**
     * No instances; all state lives in the static sets.
     */
    private Analytics() {
    }

    /** Leaves a breadcrumb for the crash reporter. */
    public static void log(String message) {
        try {
            // Each breadcrumb gets the prefix "songcard: ", so a call with "saved" records
            // "songcard: saved".
            CrashReporter.getInstance().log("songcard: " + message);
        } catch (Exception ignored) {
            // Diagnostics never throw.
        }
    }

    /** Records the song card being worked on, so that crash reports name it. */
    public static void setLabel(String label) {
        // Stored under the key songCard; setStyleId and trackTemplate use songCardStyle and
        // templateName the same way.
        setKey("songCard", label);
    }

    /** Records the style of the song card being worked on. */
    public static void setStyleId(String styleId) {
        setKey("songCardStyle", styleId);
    }

    /** Records the template being worked on. */
    public static void trackTemplate(String templateName) {
        setKey("templateName", templateName);
    }

    private static void setKey(String key, String value) {
        try {
            // A null value is replaced by "" before sending, so the reporter never receives null.
            CrashReporter.getInstance().setKey(key, value != null ? value : "");
        } catch (Exception ignored) {
            // Diagnostics never throw.
        }
    }

    /** Reports a non-fatal error of a stage, for an item id that may be null. */
    public static void reportError(String stage, String id, Throwable error) {
        // Example: stage "render", id null and no error give the breadcrumb "songcard: error
        // render id=null".
        log("error " + stage + " id=" + id + (error != null ? " " + error : ""));
        // Only a real throwable is recorded as a non-fatal; without one, the breadcrumb is all
        // that is left.
        if (error != null) {
            try {
                CrashReporter.getInstance().recordException(error);
            } catch (Exception ignored) {
                // Diagnostics never throw.
            }
        }
    }

    /** {@link #reportError(String, String, Throwable)}. */
    public static void report(String stage, String id, Throwable error) {
        // Delegates straight to reportError; report, logError and logFailure behave identically.
        reportError(stage, id, error);
    }

    /** {@link #reportError(String, String, Throwable)}. */
    public static void logError(String stage, String id, Throwable error) {
        reportError(stage, id, error);
    }

    /** {@link #reportError(String, String, Throwable)}. */
    public static void logFailure(String stage, String id, Throwable error) {
        reportError(stage, id, error);
    }

    /** Sends an editor event to analytics; a failure to send is only logged. */
    public static void logEvent(Context context, String event) {
        try {
            // Each event gets a new empty Bundle, so it carries no parameters; a failure to send
            // becomes a breadcrumb.
            FirebaseAnalytics.getInstance(context).logEvent(event, new Bundle());
        } catch (Exception e) {
            log("event " + event + " not sent: " + e);
        }
    }
}
