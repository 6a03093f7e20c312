package app.core;

/**
 * The host of a sticker list: told when a sticker is picked, or when the list is left without one.
 */
public interface StickerCategoryListener {

    /** The list was left without a pick. */
    void onCancelled();

    /** A sticker was picked. */
    void onStickerSelected(Sticker sticker, boolean flag);
}
