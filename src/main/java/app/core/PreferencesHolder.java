/*
 * Holds the SharedPreferences. The PreferenceStore is only checked to be non-null, throwing
 * otherwise, and is not kept.
 */
package app.core;

import android.content.SharedPreferences;

import java.util.Objects;

public final class PreferencesHolder {
    public final SharedPreferences preferences;

    public PreferencesHolder(PreferenceStore store, SharedPreferences sharedPreferences) {
        this.preferences = sharedPreferences;
        Objects.requireNonNull(store);
    }
}
