/*
 * A static helper that records which app quality session a crash-report session belongs to, as a
 * marker file under the store's folder, and logs rather than throws on I/O failure.
 */
package app.core;

import android.util.Log;

import java.io.File;
import java.io.IOException;

/**
 * Writes which app quality session a crash-report session belongs to.
 */
public final class AppQualitySessionWriter {

    private AppQualitySessionWriter() {
    }

    /**
     * Marks the session's folder with an empty file named after the app quality session; nothing
     * is written while either id is unknown.
     */
    public static void J(FileStore store, String appQualitySessionId, String sessionId) {
        if (appQualitySessionId == null || sessionId == null) {
            return;
        }
        // The session folder sits under store.a and is named by the session id.
        File folder = new File(store.a, sessionId);
        try {
            // Creates the folder when it is missing; if mkdirs fails, the marker is skipped
            // without a log. createNewFile leaves an existing marker in place.
            if (folder.isDirectory() || folder.mkdirs()) {
                new File(folder, "aqs." + appQualitySessionId).createNewFile();
            }
        } catch (IOException e) {
            Log.w("FirebaseCrashlytics", "Failed to persist App Quality Sessions session id.", e);
        }
    }
}
