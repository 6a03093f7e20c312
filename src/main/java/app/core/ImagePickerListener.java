/*
 * A callback interface in which one call carries the whole outcome of a pick, with flags and an
 * error in place of separate success and failure methods.
 */
package app.core;

import android.net.Uri;

/**
 * Receives what an {@link ArtPicker} picked: a file path or a content uri (either may be null),
 * whether it came from the camera, whether the pick was cancelled, and the error that stopped it.
 * onTrimMemory lets the listener drop what it holds when memory runs low.
 */
public interface ImagePickerListener {
    void onArtResult(String uriPath, Uri uri, boolean fromCamera, boolean cancelled, Exception exception);

    void onTrimMemory(int level);
}
