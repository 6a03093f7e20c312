/*
 * Static helpers. render rasterises a drawable at a given size, reusing a bitmap when one fits,
 * and a shared LruCache holds the solid-background result for each uri.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.LruCache;

/**
 * Renders drawables into small bitmaps, and remembers per picture uri whether it is a solid
 * background.
 */
public final class DrawableCache {
    /** Whether the picture at a uri is one solid colour, keyed by the uri string. */
    public static final LruCache<String, Boolean> backgroundCache = new LruCache<>(64);

    private DrawableCache() {
    }

    /**
     * Draws {@code drawable} scaled to width x height into {@code reuse} when it has that size,
     * else into a new ARGB bitmap.
     */
    public static Bitmap render(Drawable drawable, int width, int height, Bitmap reuse) {
        // Reuse needs the exact size and a mutable bitmap; otherwise a new bitmap is created and
        // reuse is left untouched.
        Bitmap bitmap = reuse != null && reuse.getWidth() == width && reuse.getHeight() == height && reuse.isMutable()
                ? reuse : Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        if (bitmap == reuse) {
            // Clearing to transparent drops the previous image, which the new drawing would
            // otherwise blend over.
            bitmap.eraseColor(0);
        }
        Canvas canvas = new Canvas(bitmap);
        // The bounds are saved and restored so the drawable keeps the bounds its other users set.
        android.graphics.Rect old = new android.graphics.Rect(drawable.getBounds());
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        drawable.setBounds(old);
        return bitmap;
    }
}
