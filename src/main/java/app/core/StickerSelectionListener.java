package app.core;

/**
 * Told when a sticker is picked in a sticker sheet, or when the user asks for a custom sticker.
 */
public interface StickerSelectionListener {

    /** The user asked to use a sticker of their own. */
    void onUseCustomSticker();

    /** A sticker was picked; confirmed is true once the pick is final. */
    void onStickerSelected(Sticker sticker, boolean confirmed);
}
