/*
 * Immutable record of one matching run in a list diff: old items x to x+size-1 match new items y
 * to y+size-1.
 */
package app.core;

/**
 * A run of size matching items that starts at old position x and new position y.
 */
public final class Diagonal {
    public final int x;
    public final int y;
    public final int size;

    public Diagonal(int x, int y, int size) {
        this.x = x;
        this.y = y;
        this.size = size;
    }
}
