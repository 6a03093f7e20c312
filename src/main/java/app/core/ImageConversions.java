/*
 * Converts an Image to a Drawable. It reuses a wrapped drawable or bitmap where one exists, and
 * otherwise draws the image onto a new bitmap.
 */
package app.core;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Turns images into drawables.
 */
public final class ImageConversions {

    private ImageConversions() {
    }

    /** The image's own drawable, or a bitmap drawable of the image drawn at its size. */
    public static Drawable toDrawable(Image image, Resources resources) {
        if (image instanceof DrawableImage) {
            return ((DrawableImage) image).drawable;
        }
        if (image instanceof BitmapImage) {
            // Wraps the existing bitmap instead of drawing the image again.
            return new BitmapDrawable(resources, ((BitmapImage) image).bitmap);
        }
        // Clamps each side to at least 1 pixel, because createBitmap rejects a zero size. For
        // example, a 0 by 50 image gets a 1 by 50 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, image.getWidth()), Math.max(1, image.getHeight()), Bitmap.Config.ARGB_8888);
        image.draw(new Canvas(bitmap));
        return new BitmapDrawable(resources, bitmap);
    }
}
