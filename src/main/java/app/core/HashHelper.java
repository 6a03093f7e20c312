/*
 * Delegates to Integer.hashCode, which returns the int unchanged.
 */
package app.core;

/**
 * Hash codes of primitive values.
 */
public final class HashHelper {
    private HashHelper() {
    }

    public static int hashOf(int value) {
        return Integer.hashCode(value);
    }
}
