/*
 * Works out a MIME type for a Uri, asking the content resolver first and falling back to the
 * extension of the Uri's last path segment; getExtension does the extension part.
 */
package o;

import android.content.ContentResolver;
import android.net.Uri;
import android.webkit.MimeTypeMap;

/**
 * Finds the MIME type of a picked Uri and the extension of a file name.
 */
public final class MimeTypeResolver {

    private MimeTypeResolver() {
    }

    /** The MIME type the resolver gives, else the one of the Uri's extension; "" when unknown. */
    public static String getMimeType(Uri uri, ContentResolver resolver) {
        // Only content Uris ask the resolver; file and other schemes go straight to the extension
        // lookup.
        String type = ContentResolver.SCHEME_CONTENT.equals(uri.getScheme()) ? resolver.getType(uri) : null;
        if (type == null) {
            // A Uri without a path segment is looked up with an empty extension.
            String extension = getExtension(uri.getLastPathSegment() != null ? uri.getLastPathSegment() : "");
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return type != null ? type : "";
    }

    /** The extension of a file name without its dot, "" when it has none. */
    public static String getExtension(String fileName) {
        int dot = fileName.lastIndexOf('.');
        // Gives "" for no dot, a trailing dot, or a dot inside a folder name, e.g. "dir.v2/file"
        // has a slash after the dot.
        if (dot < 0 || dot == fileName.length() - 1 || fileName.indexOf('/', dot) >= 0) {
            return "";
        }
        // Case is kept, e.g. "a.JPG" gives "JPG".
        return fileName.substring(dot + 1);
    }
}
