/*
 * Wraps a platform Bitmap so the painters can take it as their image type.
 */
package app.core;

import android.graphics.Bitmap;

/**
 * A platform bitmap as an image the painters draw.
 */
public final class AndroidBitmap {
    public final Bitmap bitmap;

    public AndroidBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
