/*
 * Caches decoded animation frames as bitmaps keyed by integer, evicting the least recently used.
 */
package app.core;

import android.graphics.Bitmap;
import android.util.LruCache;

/** The decoded frames of animations, the given number at most. */
public class AnimationCache {
    public final LruCache<Integer, Bitmap> frames;

    public AnimationCache(int maxFrames) {
        // With the default entry size, maxFrames counts frames, not bytes; a maxFrames of zero or
        // less makes LruCache throw IllegalArgumentException.
        this.frames = new LruCache<>(maxFrames);
    }
}
