// Stand-in for Firebase Remote Config, which cannot run here: there is no server, so a fetch
// brings nothing and every value is the in-app default that the app set through this class.
package com.google.firebase.remoteconfig;

import app.core.ConfigContainer;
import app.core.ConfigValues;

/**
 * Stand-in of the Remote Config entry point. {@link #g} holds the activated and the default
 * values; {@link #e} stores the in-app defaults; {@link #f} fetches (nothing, here). The getters
 * answer the activated value of a key, else its default, else the static default (false, 0, "").
 */
public final class FirebaseRemoteConfig {

    private static volatile FirebaseRemoteConfig instance;

    /** The activated and the default values. */
    public final ConfigValues g = new ConfigValues();
    /** The store of the in-app defaults. */
    public final ConfigStorage e = new ConfigStorage(this);
    /** The fetcher. */
    public final ConfigFetcher f = new ConfigFetcher();

    /** The values fetched and not yet activated; none without a server. */
    volatile ConfigContainer fetched;

    private FirebaseRemoteConfig() {
    }

    public static FirebaseRemoteConfig getInstance() {
        // Made without a FirebaseApp, unlike Remote Config's getInstance, which throws
        // IllegalStateException when the default app is not initialized.
        FirebaseRemoteConfig config = instance;
        if (config == null) {
            synchronized (FirebaseRemoteConfig.class) {
                config = instance;
                if (config == null) {
                    config = new FirebaseRemoteConfig();
                    instance = config;
                }
            }
        }
        return config;
    }

    /** {@link #getInstance()} (short name). */
    public static FirebaseRemoteConfig d() {
        return getInstance();
    }

    /** Makes the fetched values the active ones; the task's result tells whether there were any. */
    public ConfigTask activate() {
        ConfigContainer values = fetched;
        if (values == null) {
            return ConfigTask.completed(Boolean.FALSE);
        }
        g.activated = values;
        fetched = null;
        return ConfigTask.completed(Boolean.TRUE);
    }

    /** The value of the key as a string: activated, else default, else "". */
    public String getString(String key) {
        ConfigContainer active = g.activated;
        String value = active != null ? active.getString(key) : null;
        if (value == null) {
            ConfigContainer defaults = g.defaults;
            value = defaults != null ? defaults.getString(key) : null;
        }
        return value != null ? value : "";
    }

    /** The value as a boolean: "true", "1", "yes", "on" (any case) are true; anything else false. */
    public boolean getBoolean(String key) {
        String value = getString(key).trim().toLowerCase(java.util.Locale.ROOT);
        // Firebase Remote Config also takes "t" and "y" as true; here those two give false.
        return value.equals("true") || value.equals("1") || value.equals("yes") || value.equals("on");
    }

    /** {@link #getBoolean(String)} (short name). */
    public boolean b(String key) {
        return getBoolean(key);
    }

    /** The value as a long, 0 when it is empty or not a number. */
    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key).trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
