/*
 * Keeps the packed long exactly as given; nothing here splits it.
 */
package app.core;

/**
 * A fling velocity, x and y packed into one long as two floats.
 */
public final class FlingVelocity {
    public final long packed;

    public FlingVelocity(long packed) {
        this.packed = packed;
    }
}
