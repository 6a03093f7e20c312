/*
 * Maps keys to BitmapReference values through cache and get.
 */
package app.core;

/**
 * A memory cache of decoded bitmaps by key.
 */
public interface MemoryCache {
    BitmapReference cache(Object key, BitmapReference value);

    BitmapReference get(Object key);
}
