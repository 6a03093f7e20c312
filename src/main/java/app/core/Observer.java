/*
 * The default onInvalidated throws UnsupportedOperationException, so an observer that is told of
 * changes must override it.
 */
package app.core;

import java.util.Set;

/**
 * Told when tables of the database it watches change.
 */
public interface Observer {

    default void onInvalidated(Set tables) {
        throw new UnsupportedOperationException(getClass().getName() + " watches no tables");
    }
}
