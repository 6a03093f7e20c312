/*
 * Only get must be implemented; size and release have defaults.
 */
package app.core;

/**
 * A loaded image resource: the object it holds, its size in bytes, and its release once unused.
 */
public interface Resource2 {

    Object get();

    /**
     * Without an override, every resource counts as size 1.
     */
    default int getSize() {
        return 1;
    }

    default void release() {
    }

    /** The same as release(). */
    default void recycle() {
        // Overriding release alone is enough, since recycle calls it.
        release();
    }
}
