/*
 * Shows or hides child layers by setting their alpha to 255 or 0. It redraws only when no batch is
 * open.
 */
package app.core;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

/**
 * Layers that can each be shown or hidden; changes made between batchDepth++ and endBatch() are
 * drawn once at the end.
 */
public class LayeredDrawable extends LayerDrawable {
    public int batchDepth;

    public LayeredDrawable(Drawable[] layers) {
        super(layers);
    }

    public Drawable getLayer(int index) {
        // An index outside the layers gives null, so show and hide ignore it.
        return index >= 0 && index < getNumberOfLayers() ? getDrawable(index) : null;
    }

    public void showLayer(int index) {
        Drawable layer = getLayer(index);
        if (layer != null) {
            layer.setAlpha(255);
            invalidateUnlessBatched();
        }
    }

    public void hideLayer(int index) {
        Drawable layer = getLayer(index);
        if (layer != null) {
            layer.setAlpha(0);
            invalidateUnlessBatched();
        }
    }

    /**
     * Each batchDepth++ must be matched by one endBatch. With nested batches, only the outermost
     * end redraws, and it redraws even if nothing changed.
     */
    public void endBatch() {
        batchDepth--;
        invalidateUnlessBatched();
    }

    private void invalidateUnlessBatched() {
        if (batchDepth == 0) {
            invalidateSelf();
        }
    }
}
