/*
 * Receives render results through onRendered and keeps a volatile progress value that get returns
 * to any thread; it stays null until something sets it.
 */
package app.core;

import android.graphics.Bitmap;

/**
 * The skeleton host's link to its card views: it shows finished background renders in their
 * views, and it gives the animated cards the playback progress that their progress layers follow
 * (none while no playback reports one).
 */
public final class FloatProvider implements RenderCallback {
    public final SkeletonHost host;
    /** The playback progress from 0 to 1, or null while unknown. */
    public volatile Float progress;

    public FloatProvider(SkeletonHost host) {
        this.host = host;
    }

    public Float get() {
        return progress;
    }

    @Override
    public void onRendered(RenderTask task, Bitmap bitmap, AnimationComposition animation) {
        // A render that a newer bind replaced is dropped.
        if (host.isStaleVersion(task.id, task.version)) {
            return;
        }
        // Clears the pending version only for a current render, so a stale result leaves the newer
        // bind's entry in place.
        host.pendingVersions.remove(task.id);
        // An animated result takes priority over a still bitmap; when both are null, the view
        // keeps what it already showed.
        if (animation != null) {
            host.bindDrawable(task.stateImage, task.id, animation, task.composite, task.density);
        } else if (bitmap != null) {
            task.stateImage.setImageBitmap(bitmap);
        }
    }
}
