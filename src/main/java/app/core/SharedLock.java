/*
 * Tags a lock object with an int kind that is fixed at construction.
 */
package app.core;

/**
 * A lock object shared by the code that names it, tagged with its kind.
 */
public final class SharedLock {
    public final int kind;

    public SharedLock(int kind) {
        this.kind = kind;
    }
}
