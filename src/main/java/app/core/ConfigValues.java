/*
 * Both containers can be swapped at any time, and each lookup sees one consistent pair of reads.
 */
package app.core;

/**
 * Reads Remote Config values: a value of the activated (fetched) set has source 2, one of the
 * in-app defaults source 1, and a key in neither gives the static empty value with source 0.
 */
public final class ConfigValues {
    public volatile ConfigContainer activated;
    public volatile ConfigContainer defaults;

    public final RemoteConfigValue getValue(String key) {
        // Reads each volatile field once into a local, so a swap between the null check and the
        // lookup cannot bring in a null.
        ConfigContainer active = activated;
        String value = active != null ? active.getString(key) : null;
        if (value != null) {
            return new RemoteConfigValue(value, 2);
        }
        ConfigContainer fallback = defaults;
        value = fallback != null ? fallback.getString(key) : null;
        if (value != null) {
            return new RemoteConfigValue(value, 1);
        }
        // Reached when both sets are missing or neither holds the key.
        return new RemoteConfigValue("", 0);
    }
}
