package app.core;

import java.util.ArrayList;

/**
 * Receives the views built for a loaded list of items, with the last item and the list's state,
 * or the error that stopped the load.
 */
public interface Callback6 {
    default void onViewsReady(ArrayList views, Predicate last, Object state) {
    }

    default void onError(Exception error) {
    }
}
