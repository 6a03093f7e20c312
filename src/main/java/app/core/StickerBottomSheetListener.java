package app.core;

/**
 * Marks the screen that hosts the sticker sheet; the sheet hands the sticker picked to it.
 */
public interface StickerBottomSheetListener {
}
