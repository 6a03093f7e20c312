/*
 * Two key codes match only when their long values are exactly equal.
 */
package app.core;

/**
 * Compares key codes made by BackgroundTrace.toKey.
 */
public final class KeyMatch {
    private KeyMatch() {
    }

    public static boolean matches(long key, long other) {
        return key == other;
    }
}
