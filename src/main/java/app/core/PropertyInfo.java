/*
 * Immutable record of when a property was set, in milliseconds, together with its value of any
 * type, its name and its origin, all fixed at construction.
 */
package app.core;

/**
 * A user property: when it was set, its value, its name and where it came from.
 */
public final class PropertyInfo {
    public final long timestampMs;
    public final Object value;
    public final String name;
    public final String origin;

    public PropertyInfo(long timestampMs, Object value, String name, String origin) {
        this.timestampMs = timestampMs;
        this.value = value;
        this.name = name;
        this.origin = origin;
    }
}
