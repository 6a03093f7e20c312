/*
 * Each method forwards directly to the wrapped InputContentInfo, and the wrapper adds no state of
 * its own.
 */
package app.core;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

/**
 * Content that an input method offers: the platform's {@link InputContentInfo} under the names
 * the callers use.
 */
public final class ContentInfoWrapper {
    public final InputContentInfo info;

    public ContentInfoWrapper(InputContentInfo info) {
        this.info = info;
    }

    public Uri getContentUri() {
        return info.getContentUri();
    }

    public ClipDescription getDescription() {
        return info.getDescription();
    }

    public Uri getLinkUri() {
        return info.getLinkUri();
    }

    /**
     * Forwards to InputContentInfo.requestPermission, which grants temporary read access to the
     * content URI; call it before reading the content.
     */
    public void requestPermission() {
        info.requestPermission();
    }

    /**
     * The platform object, to pass on in a bundle.
     */
    public Object unwrap() {
        // Returns the platform object itself, typed as Object so callers need not name the
        // platform class.
        return info;
    }
}
