/*
 * Immutable: the three fields are set once, and nothing checks that position or length are in
 * range.
 */
package app.core;

import android.net.Uri;

/**
 * Where a load reads from: the uri, the start position and the length (-1 when unknown).
 */
public final class DataSpecInfo {
    public final Uri uri;
    public final long position;
    public final long length;

    public DataSpecInfo(Uri uri, long position, long length) {
        this.uri = uri;
        this.position = position;
        this.length = length;
    }
}
