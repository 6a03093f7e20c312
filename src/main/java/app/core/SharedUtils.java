/*
 * Offers a static null check: isSet is true for any non-null value, empty ones included.
 */
package app.core;

/**
 * Small checks shared by the nodes.
 */
public final class SharedUtils {

    private SharedUtils() {
    }

    /** Whether a value has been set, that is it is not null. */
    public static boolean isSet(Object value) {
        return value != null;
    }
}
