/*
 * Wraps a LayeredDrawable and drives its progress layer: setProgress shows or hides that layer and
 * sets its level.
 */
package app.core;

/** The layers of a drawn image; layer 3 shows the load progress. */
public class ImageHierarchy {
    public static final int PROGRESS_LAYER = 3;
    public final LayeredDrawable fadeLayers;

    public ImageHierarchy(LayeredDrawable fadeLayers) {
        this.fadeLayers = fadeLayers;
    }

    /** Shows the progress bar layer at the given level (0 to 1). */
    public void setProgress(float progress) {
        android.graphics.drawable.Drawable layer = fadeLayers.getLayer(PROGRESS_LAYER);
        // When there is no progress layer, the call does nothing.
        if (layer == null) {
            return;
        }
        // At 0.999 or above, the load counts as done and the progress layer is hidden.
        if (progress >= 0.999f) {
            fadeLayers.hideLayer(PROGRESS_LAYER);
        } else {
            fadeLayers.showLayer(PROGRESS_LAYER);
        }
        // Drawable levels run from 0 to 10000. For example, progress 0.25 gives level 2500.
        layer.setLevel(Math.round(progress * 10000));
    }
}
