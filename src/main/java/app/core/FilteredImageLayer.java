/*
 * Passes the view, matrix, canvas size, animation, highlight and alpha straight to RenderLayer,
 * and keeps only the composition itself, unchanged after construction.
 */
package app.core;

import android.graphics.Matrix;
import android.widget.ImageView;

/**
 * A template tile drawn by a live motion drawable: the layer keeps the tile's picture as the view
 * shows it, and the motion composition that drew it.
 */
public final class FilteredImageLayer extends RenderLayer {
    public final AnimationComposition composition;

    public FilteredImageLayer(ImageView view, AnimationComposition composition, Matrix matrix, int canvasWidth,
            int canvasHeight, AnimationDTO animation, boolean highlighted, float alpha) {
        super(view, matrix, canvasWidth, canvasHeight, animation, highlighted, alpha);
        this.composition = composition;
    }
}
