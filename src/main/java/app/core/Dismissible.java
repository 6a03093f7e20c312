/*
 * Both callbacks throw by default, naming the class, so an implementer overrides only the ones its
 * load can deliver.
 */
package app.core;

import java.util.ArrayList;

/**
 * Told about the pages of a paged catalogue load: a page with the cursor of the next one, or the
 * failure that ended the load.
 */
public interface Dismissible {

    default void onPageLoaded(ArrayList items, Predicate nextCursor, boolean fromCache) {
        throw new UnsupportedOperationException(getClass().getName() + " takes no page");
    }

    default void onLoadError(Exception error) {
        throw new UnsupportedOperationException(getClass().getName() + " takes no load error");
    }
}
