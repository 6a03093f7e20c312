/*
 * An immutable category entry; a null label makes the display fall back to categoryId.
 */
package app.core;

/**
 * One category of the sticker catalogue: its id, and the label shown for it (null when the
 * catalogue gave none).
 */
public final class StickerCategory {
    public final String categoryId;
    public final String label;

    public StickerCategory(String categoryId, String label) {
        this.categoryId = categoryId;
        this.label = label;
    }
}
