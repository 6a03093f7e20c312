/*
 * Boolean setting backed by the store's SharedPreferences. It is read on the first getValue and
 * cached after that, and writes go to both the preferences and the cache.
 */
package app.core;

import android.content.SharedPreferences;

public final class BooleanPreference {
    public final boolean defaultValue;
    public final String key;
    public boolean loaded;
    public final PreferenceStore settings;
    public boolean value;

    public BooleanPreference(PreferenceStore settings, String key, boolean defaultValue) {
        this.settings = settings;
        Preconditions2.checkNotEmpty(key);
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public final boolean getValue() {
        if (!this.loaded) {
            this.loaded = true;
            this.value = this.settings.getPreferences().getBoolean(this.key, this.defaultValue);
        }
        return this.value;
    }

    /**
     * Writes with apply() and updates the cached value; loaded is left as it was, so a first later
     * read reloads from the preferences.
     */
    public final void setValue(boolean updated) {
        SharedPreferences.Editor edit = this.settings.getPreferences().edit();
        edit.putBoolean(this.key, updated);
        edit.apply();
        this.value = updated;
    }
}
