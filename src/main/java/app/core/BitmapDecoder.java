/*
 * Decodes the whole byte array of an EncodedImage with the requested config and optional colour
 * space, and returns the bitmap in a BitmapReference.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;

/**
 * Decodes an encoded image into a bitmap held by a closeable reference.
 */
public final class BitmapDecoder {
    public BitmapReference decode(EncodedImage image, Bitmap.Config config, ColorSpace colorSpace) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = config;
        // A null colour space leaves the choice to the decoder's default.
        if (colorSpace != null) {
            options.inPreferredColorSpace = colorSpace;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(image.bytes, 0, image.bytes.length, options);
        // decodeByteArray returns null for data it cannot decode, and this turns that into an
        // exception, so callers never get an empty reference.
        if (bitmap == null) {
            throw new IllegalArgumentException("The image could not be decoded");
        }
        return BitmapReference.of(bitmap, null, BitmapReference.releaser);
    }
}
