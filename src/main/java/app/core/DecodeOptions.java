/*
 * Mutable decode settings; the config starts as ARGB_8888 and the colour space starts as null.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.ColorSpace;

/**
 * How an image is decoded: the bitmap config and, when set, the colour space to decode into.
 */
public final class DecodeOptions {
    public Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
    public ColorSpace colorSpace;
}
