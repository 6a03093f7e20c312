/*
 * An LruCache whose sizeOf weighs bitmaps by their byte count, in one of two units.
 */
package app.core;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * A memory cache of decoded bitmaps that drops the least recently used first. The unit of the
 * size limit depends on the kind: 0 counts kilobytes, 1 counts bytes. Values that are not bitmaps
 * (markers) count as one unit.
 */
public class BitmapCache extends LruCache<Object, Object> {
    public final int kind;

    public BitmapCache(int maxSize, int kind) {
        super(maxSize);
        this.kind = kind;
    }

    @Override
    protected int sizeOf(Object key, Object value) {
        if (!(value instanceof Bitmap)) {
            return 1;
        }
        int bytes = ((Bitmap) value).getByteCount();
        // Example: a 100x100 ARGB_8888 bitmap has 40000 bytes, so kind 0 counts 39 after integer
        // division and kind 1 counts 40000. The floor of 1 keeps tiny bitmaps from weighing
        // nothing.
        return kind == 0 ? Math.max(1, bytes / 1024) : Math.max(1, bytes);
    }
}
