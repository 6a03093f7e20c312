package app.core;

import java.util.ArrayList;

/**
 * Receives the result of a sticker catalog load: the categories and stickers, or the error.
 */
public interface StickerCatalogCallback {

    /** The catalog could not be loaded. */
    void onStickerError(Exception exc);

    /** The catalog's categories and stickers; offline is true when they come from the cache. */
    void onStickersLoaded(ArrayList categories, ArrayList stickers, boolean offline);
}
