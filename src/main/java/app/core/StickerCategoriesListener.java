package app.core;

import java.util.ArrayList;

/**
 * Receives the result of loading the sticker categories: their ids and labels, or the error.
 */
public interface StickerCategoriesListener {

    /** The categories could not be loaded. */
    void onLoadError(Exception exception);

    /**
     * The ids of the categories and their labels, in the same order; fromCache is true when they
     * come from the cache.
     */
    void onCategoriesLoaded(ArrayList categoryIds, ArrayList categoryLabels, boolean fromCache);
}
