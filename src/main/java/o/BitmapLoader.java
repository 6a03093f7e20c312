/*
 * Decodes a picture from a Uri through the content resolver, and separately turns a bitmap upright
 * from the EXIF orientation of a file path. Both are static helpers that share no state. A caller
 * that wants an upright picture decodes first, then passes that bitmap with the file's path to the
 * rotation.
 */
package o;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Loads pictures for the background and turns them upright.
 */
public final class BitmapLoader {

    private BitmapLoader() {
    }

    /** The picture behind the Uri, or null when it can't be decoded. */
    public static Bitmap loadBitmap(Context context, Uri uri) throws IOException {
        // try-with-resources closes the stream even when decoding throws; a null stream gives a
        // null bitmap instead of an exception.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return in != null ? BitmapFactory.decodeStream(in) : null;
        }
    }

    /** Rotates the bitmap by the orientation that the file's EXIF data gives. */
    public static Bitmap rotateToExifOrientation(Bitmap bitmap, String path) throws IOException {
        // A file with no orientation tag reads as ORIENTATION_NORMAL, falls to the default branch
        // and gives back the same bitmap.
        int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL);
        int degrees;
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                degrees = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                degrees = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                degrees = 270;
                break;
            // Mirrored and any other orientations also return the input unchanged; only the three
            // pure turns are applied.
            default:
                return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // The new bitmap takes the turned bounds, e.g. 400x300 turned 90 degrees gives 300x400;
        // the true flag filters while resampling.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
