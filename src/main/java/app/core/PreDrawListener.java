/*
 * A pre-draw hook, added to a view tree observer, that keeps the overlay repainting while it
 * follows an item.
 */
package app.core;

import android.view.ViewTreeObserver;

/**
 * Redraws the handle overlay before each frame while it tracks an item, so the handles follow the
 * item as it moves, scales or turns. It never cancels the draw.
 */
public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final HandleOverlay overlay;

    public PreDrawListener(HandleOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public boolean onPreDraw() {
        // Invalidates only while a view is tracked, so an idle overlay does not redraw on every
        // frame.
        if (overlay.trackedView != null) {
            overlay.invalidate();
        }
        return true;
    }
}
