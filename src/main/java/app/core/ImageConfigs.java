/*
 * Non-instantiable holder of the bitmap config for decoding: ARGB_8888, which uses four bytes per
 * pixel.
 */
package app.core;

import android.graphics.Bitmap;

/** The bitmap settings that decoded images use. */
public final class ImageConfigs {
    public static final Bitmap.Config defaultConfig = Bitmap.Config.ARGB_8888;

    private ImageConfigs() {
    }
}
