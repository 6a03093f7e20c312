package app.core;

import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.util.Locale;

/**
 * Helpers for content and file URIs.
 */
public final class UriUtils {
    private UriUtils() {
    }

    /**
     * The MIME type of the URI: the one its content provider reports, else the one its file
     * extension maps to, else the bare extension, else an empty string.
     */
    public static String getMimeType(Context context, Uri uri) {
        String type = null;
        if ("content".equals(uri.getScheme())) {
            type = context.getContentResolver().getType(uri);
        }
        if (type != null) {
            return type;
        }
        String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        if (extension == null || extension.isEmpty()) {
            return "";
        }
        String mapped = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.ROOT));
        return mapped != null ? mapped : extension;
    }
}
