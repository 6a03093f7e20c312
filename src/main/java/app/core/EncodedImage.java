/*
 * Wraps an image's encoded bytes and caches what the header reveals. parseMetadata runs at most
 * once: it reads only the bounds to fill width and height, and it detects the format from the
 * bytes unless a format was already set. Until it runs, width and height stay -1. getInputStream
 * hands out a new stream over the same bytes on each call, so readers never share a read position.
 */
package app.core;

import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/**
 * The encoded bytes of an image before decoding, with what its header tells: the format, the
 * size, and the rotation and EXIF orientation. parseMetadata reads the header once.
 */
public final class EncodedImage {
    public final byte[] bytes;
    public ImageType format;
    /**
     * -1 means the size is not known yet.
     */
    public int width = -1;
    public int height = -1;
    public int rotation;
    public int orientation;
    private boolean parsed;

    public EncodedImage(byte[] bytes) {
        this.bytes = bytes;
    }

    public InputStream getInputStream() {
        return bytes != null ? new ByteArrayInputStream(bytes) : null;
    }

    public void parseMetadata() {
        // Returns early when already parsed or when there are no bytes; in the second case every
        // field keeps its default.
        if (parsed || bytes == null) {
            return;
        }
        // Set before decoding, so a header that fails to decode is not tried again on later calls.
        parsed = true;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode: no pixel memory is allocated, and only outWidth and outHeight are
        // filled.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        // If the header cannot be read, BitmapFactory leaves these at -1.
        width = options.outWidth;
        height = options.outHeight;
        // A format the caller set beforehand takes precedence over detection.
        if (format == null) {
            format = FormatDetector.detectBytes(bytes);
        }
    }
}
