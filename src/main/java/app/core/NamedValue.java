/*
 * Exposes a name and a nullability flag for a value.
 */
package app.core;

/**
 * A value that is known by a name, such as a channel argument, and says whether it may be null.
 */
public interface NamedValue {
    String getName();

    boolean isNullable();
}
