/*
 * Implementations that provide something override get, since the default throws an
 * UnsupportedOperationException that names the class.
 */
package app.core;

/**
 * Hands out the object it provides.
 */
public interface Resettable {

    default Object get() {
        throw new UnsupportedOperationException(getClass().getName() + " provides nothing");
    }

    /** Puts what it provides back to its first state; one that keeps no state has nothing to do. */
    default void reset() {
    }
}
