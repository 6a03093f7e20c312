/*
 * Immutable adjustment record built only through create, which just calls the private constructor;
 * the accessors return the stored fields unchanged.
 */
package app.core;

/** One adjustment of a treatment: its type, its value (0 to 1) and any extra options. */
public final class FilterEntry {
    private final FilterType type;
    /**
     * Stored as given; nothing here clamps it to the 0 to 1 range.
     */
    private final float value;
    private final Object options;

    private FilterEntry(FilterType type, float value, Object options) {
        this.type = type;
        this.value = value;
        this.options = options;
    }

    public static FilterEntry create(FilterType type, float value, Object options) {
        return new FilterEntry(type, value, options);
    }

    public FilterType type() {
        return type;
    }

    public float value() {
        return value;
    }

    /** The extra options of the adjustment, or null. */
    public Object options() {
        return options;
    }
}
