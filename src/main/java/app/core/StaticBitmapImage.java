/*
 * A still-image decode result that holds a retained bitmap reference together with its quality,
 * rotation and EXIF orientation.
 */
package app.core;

/**
 * A decoded still bitmap, owned through its reference, with its rotation and EXIF orientation.
 */
public final class StaticBitmapImage extends DecodedImage {
    /** How many static images were made. */
    public static int count;
    public final BitmapReference reference;
    public final ImageQuality quality;
    public final int rotation;
    public final int orientation;

    public StaticBitmapImage(BitmapReference reference, ImageQuality quality, int rotation, int orientation) {
        // The value returned by retain() is what gets stored, so this image owns a reference of
        // its own. A null reference throws NullPointerException.
        this.reference = reference.retain();
        this.quality = quality;
        this.rotation = rotation;
        this.orientation = orientation;
        // count is a plain static field, raised on every construction and never lowered here.
        count++;
    }

    @Override
    public ImageQuality getQuality() {
        return quality;
    }
}
