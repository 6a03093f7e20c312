/*
 * A mutable record whose two fields stay null until the export sets them.
 */
package app.core;

import android.net.Uri;

/**
 * A saved status file: where it was stored (uri) and the app it went to (shareInfo), both filled
 * in when the export finishes.
 */
public final class ByteEntry {
    public Uri uri;
    public ShareInfo shareInfo;
}
