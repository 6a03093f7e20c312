/*
 * Background that holds a Uri rather than a file path; always non-premium, reported as IMAGE_URI.
 */
package o;

import android.net.Uri;

/**
 * A background picture behind a content Uri.
 */
public class ImageUriItem extends Background {
    private final Uri uri;

    public ImageUriItem(Uri uri) {
        super(false);
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    @Override
    public Type getType() {
        return Type.IMAGE_URI;
    }
}
