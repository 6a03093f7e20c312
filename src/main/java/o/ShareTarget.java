/*
 * Holds exactly one of a Uri or a path, with the other null, depending on which constructor ran.
 * Callers tell the two apart by which getter returns non-null.
 */
package o;

import android.net.Uri;

/**
 * The saved status to share: a content Uri (Android 10 and later) or a file path.
 */
public class ShareTarget {
    private final Uri uri;
    private final String path;

    public ShareTarget(Uri uri) {
        this.uri = uri;
        this.path = null;
    }

    public ShareTarget(String path) {
        this.uri = null;
        this.path = path;
    }

    public Uri getUri() {
        return uri;
    }

    public String getPath() {
        return path;
    }
}
