/*
 * Keeps the current id and source so that isCurrentSource can recognise stale results. Failures go
 * to the verbose log under the tag ImageController.
 */
package app.core;

import android.util.Log;

/**
 * Drives an image view's layers from the source it currently loads; results of older sources are
 * dropped.
 */
public class ImageController {
    public ImageHierarchy hierarchy;
    public String currentId;
    public Object currentSource;

    public ImageController(ImageHierarchy hierarchy) {
        this.hierarchy = hierarchy;
    }

    public boolean isCurrentSource(String id, Object source) {
        // When both sources are null, the result counts as current whatever the id.
        if (source == null && currentSource == null) {
            return true;
        }
        // Compares sources by identity, not equals, and a null id never matches.
        return id != null && id.equals(currentId) && source == currentSource;
    }

    public void logFailure(String message, Throwable failure) {
        Log.v("ImageController", message, failure);
    }
}
