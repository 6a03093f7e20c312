/*
 * Immutable description of one remote flag; source is a plain int code for where the value is read
 * from.
 */
package app.core;

/**
 * A remote configuration flag: its key, the value used when none is set, and where it is read
 * from.
 */
public final class ConfigFlag {
    public final String key;
    public final String defaultValue;
    public final int source;

    public ConfigFlag(String key, String defaultValue, int source) {
        this.key = key;
        this.defaultValue = defaultValue;
        this.source = source;
    }
}
