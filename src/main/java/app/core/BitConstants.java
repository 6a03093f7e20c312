/*
 * A holder for constants that cannot be instantiated.
 */
package app.core;

/**
 * Shared bit masks.
 */
public final class BitConstants {

    /** No flag set. */
    public static final int ZERO_FLAGS = 0;

    private BitConstants() {
    }
}
