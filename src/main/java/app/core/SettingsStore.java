/*
 * Wraps the app's private preferences file for string reads and writes, with a flag that makes
 * writes throw.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's stored settings, in its own preferences file; readOnly refuses writes. */
public class SettingsStore {
    public static final String PREFS_NAME = "settings_store";

    public final SharedPreferences preferences;
    public final boolean readOnly;

    public SettingsStore(Context context, boolean readOnly) {
        this.preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        this.readOnly = readOnly;
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        // Checked before any edit starts, so a read-only store throws IllegalStateException and
        // leaves the file unchanged.
        if (readOnly) {
            throw new IllegalStateException("Settings store is read-only");
        }
        // apply updates memory at once and writes to disk in the background, so the caller does
        // not wait.
        preferences.edit().putString(key, value).apply();
    }
}
