/*
 * Wraps an Android Bitmap as a RenderableImage. Drawing, the reported size and the byte count all
 * come from the wrapped bitmap. Equality compares only the wrapped bitmap. The image always
 * reports itself as shareable.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;

import java.util.Objects;

public final class BitmapImage implements RenderableImage {
    public final Bitmap bitmap;

    public BitmapImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public void draw(Canvas canvas) {
        // The bitmap is drawn at the canvas origin with no Paint, so it keeps its own pixel size.
        canvas.drawBitmap(this.bitmap, 0f, 0f, null);
    }

    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof BitmapImage)) {
            return false;
        }
        return Objects.equals(this.bitmap, ((BitmapImage)other).bitmap);
    }

    @Override
    public long getByteCount() {
        Bitmap bitmap = this.bitmap;
        // A recycled bitmap has no pixel memory to measure, so this fails before any size lookup.
        if(bitmap.isRecycled()) {
            throw new IllegalStateException(("Cannot obtain size for recycled bitmap: " + bitmap + " [" + bitmap.getWidth() + " x " + bitmap.getHeight() + "] + " + bitmap.getConfig()).toString());
        }
        try {
            return (long)bitmap.getAllocationByteCount();
        }
        catch(Exception e) {
            // Estimate from the pixel count and bytes per pixel of the config
            int pixels = bitmap.getWidth() * bitmap.getHeight();
            Bitmap.Config config = bitmap.getConfig();
            int bytesPerPixel = 1;
            if(config != Bitmap.Config.ALPHA_8) {
                bytesPerPixel = 4;
                if(config != Bitmap.Config.RGB_565 && config != Bitmap.Config.ARGB_4444) {
                    return (long)(pixels * (Build.VERSION.SDK_INT < 26 || config != Bitmap.Config.RGBA_F16 ? 4 : 8));
                }
                bytesPerPixel = 2;
            }
            return (long)(pixels * bytesPerPixel);
        }
    }

    @Override
    public int getHeight() {
        return this.bitmap.getHeight();
    }

    @Override
    public int getWidth() {
        return this.bitmap.getWidth();
    }

    @Override
    public int hashCode() {
        // 1231 is Boolean.hashCode(true), which matches the shareable flag that is always true.
        // The hash is also consistent with equals, since both depend on the bitmap alone.
        return this.bitmap.hashCode() * 0x1F + 1231;
    }

    @Override
    public boolean isShareable() {
        return true;
    }

    @Override
    public String toString() {
        return "BitmapImage(bitmap=" + this.bitmap + ", shareable=true)";
    }
}
