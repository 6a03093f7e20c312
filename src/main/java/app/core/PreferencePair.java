/*
 * Immutable pair; value is untyped, so its runtime type must suit the preference stored under key.
 */
package app.core;

/**
 * A preference key with the value to put under it.
 */
public final class PreferencePair {
    public final StringKey key;
    public final Object value;

    public PreferencePair(StringKey key, Object value) {
        this.key = key;
        this.value = value;
    }
}
