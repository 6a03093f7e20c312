/*
 * Reads a Uri's byte length through an asset file descriptor and turns any I/O or permission
 * failure into -1.
 */
package o;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import java.io.IOException;

/**
 * Tells the size of the file behind a Uri.
 */
public final class FileSizeHelper {

    private FileSizeHelper() {
    }

    /** The size in bytes, or -1 when it can't be told. */
    public static long getFileSize(Uri uri, ContentResolver resolver) {
        try (AssetFileDescriptor descriptor = resolver.openAssetFileDescriptor(uri, "r")) {
            // getLength itself gives AssetFileDescriptor.UNKNOWN_LENGTH, which is -1, when the
            // provider doesn't know the size.
            return descriptor != null ? descriptor.getLength() : -1;
        } catch (IOException | SecurityException e) {
            return -1;
        }
    }
}
