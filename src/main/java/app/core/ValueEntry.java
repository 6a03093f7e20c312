package app.core;

/**
 * A state and the value to fall back on.
 */
public final class ValueEntry {
    public final ValueState source;
    public final Object fallback;

    public ValueEntry(ValueState source, Object fallback) {
        this.source = source;
        this.fallback = fallback;
    }
}
