/*
 * Load callback whose methods all default to doing nothing, so an implementer overrides only the
 * events it needs: the built views, a load error, the filtered media list or the media error.
 */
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

    /** Hands on the loaded media files that have a path, from the given source. */
    default void filterAndSubmit(ArrayList mediaList, LoadSource source, boolean select) {
    }

    /** Told the error that stopped loading the media. */
    default void reportError(Exception exc) {
    }
}
