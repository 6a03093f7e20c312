/*
 * Mutable holder for input and output bitmap configs, with a color space that is exposed only
 * through a getter.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.ColorSpace;

public final class BitmapConfigHolder
{
    public Bitmap.Config inputConfig;
    public Bitmap.Config outputConfig;
    private ColorSpace colorSpace;

    public final ColorSpace getColorSpace() {
        return colorSpace;
    }
}
