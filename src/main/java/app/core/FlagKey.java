/*
 * Immutable pair of a key and its default value, both stored as given; FlagStore returns the
 * default.
 */
package app.core;

/**
 * The key of a remote config value with the value it has by default.
 */
public final class FlagKey {
    public final String key;
    public final Object defaultValue;

    public FlagKey(String key, Object defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }
}
