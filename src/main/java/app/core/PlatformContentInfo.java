/*
 * Wraps a platform InputContentInfo, built in the constructor from the content URI, its clip
 * description and a link URI. getContentUri reads the URI back from the wrapped object rather than
 * keeping its own copy.
 */
package app.core;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

/**
 * Content committed by a keyboard (API 25 and above), held in the platform's InputContentInfo.
 */
public final class PlatformContentInfo {
    public final InputContentInfo info;

    public PlatformContentInfo(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.info = new InputContentInfo(contentUri, description, linkUri);
    }

    public Uri getContentUri() {
        return info.getContentUri();
    }
}
