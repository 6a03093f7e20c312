/*
 * Two callbacks for freeing pooled objects: recycleBitmap for bitmaps, onRelease for every other
 * resource.
 */
package app.core;

/**
 * Frees a pooled resource once nothing uses it: recycleBitmap frees a bitmap's pixels, onRelease
 * any other resource.
 */
public interface BitmapReleaser {
    void recycleBitmap(Object bitmap);

    void onRelease(Object resource);
}
