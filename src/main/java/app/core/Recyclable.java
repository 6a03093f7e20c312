/*
 * Both methods have defaults: hasPendingWork answers false, and runTask throws
 * UnsupportedOperationException naming the class, so implementers that have work must override
 * both.
 */
package app.core;

/**
 * Work that can be run and asked whether more of it is pending.
 */
public interface Recyclable {

    default boolean hasPendingWork() {
        return false;
    }

    default void runTask() {
        throw new UnsupportedOperationException(getClass().getName() + " runs no task");
    }
}
