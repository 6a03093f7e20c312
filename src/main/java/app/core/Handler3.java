/*
 * Declares a frame-bitmap cache. Most operations take a frame index, and four return a
 * BitmapReference, so callers can check, store, read or remove the held frame.
 */
package app.core;

/**
 * Holds the bitmap of one animation frame, told apart by its frame index, and hands out copies of
 * the reference so that the holder and each caller release their own.
 */
public interface Handler3 {
    void clear();

    boolean isCurrent(int frameIndex);

    void put(int frameIndex, BitmapReference bitmapReference);

    BitmapReference copyReference();

    void onRemoved(int frameIndex, BitmapReference bitmapReference);

    BitmapReference takeReference();

    BitmapReference peekReference(int frameIndex);
}
