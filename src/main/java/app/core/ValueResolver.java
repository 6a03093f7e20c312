package app.core;

/**
 * Resolves a value in a context; value is the one it resolves to by itself.
 */
public class ValueResolver {
    public Object value;

    /** The value resolved in the context: this resolver's own value when it has one. */
    public Object resolve(Object context, Object input) {
        return value != null ? value : input;
    }
}
