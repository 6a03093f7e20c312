/*
 * Holds only a kind code; EMPTY is one shared instance of kind 0.
 */
package app.core;

/**
 * One entry of a photo list; EMPTY stands for a slot with no photo.
 */
public final class PhotoItem {
    public static final PhotoItem EMPTY = new PhotoItem(0);

    public final int kind;

    public PhotoItem(int kind) {
        this.kind = kind;
    }
}
