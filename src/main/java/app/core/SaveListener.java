/*
 * Callback for a gallery save: onSaved gets the content Uri of the new item, and onError gets the
 * failure.
 */
package app.core;

import android.net.Uri;

/**
 * Told how saving a status into the gallery ended: the gallery item it became, or the error.
 */
public interface SaveListener {
    void onSaved(Uri uri);

    void onError(Exception exception);
}
