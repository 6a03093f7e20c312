/*
 * Immutable pairing of fetched config values with their fetch time, built through
 * ConfigContainerBuilder.
 */
package app.core;

import org.json.JSONObject;

/**
 * A set of Remote Config values (key to string) with the time they were fetched.
 */
public final class ConfigContainer {
    public final JSONObject configsJson;
    public final long fetchTimeMs;

    public ConfigContainer(JSONObject configsJson, long fetchTimeMs) {
        this.configsJson = configsJson;
        this.fetchTimeMs = fetchTimeMs;
    }

    public static ConfigContainerBuilder newBuilder() {
        return new ConfigContainerBuilder();
    }

    /** The value under key, or null when the container has none. */
    public final String getString(String key) {
        // has separates a missing key from a present one; optString turns a non-string value, such
        // as the number 5, into "5".
        return configsJson.has(key) ? configsJson.optString(key) : null;
    }
}
