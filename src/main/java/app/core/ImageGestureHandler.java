/*
 * Adds nothing to GifGestureHandler and passes all four constructor arguments straight through, so
 * image items and GIF items share the same tap handling.
 */
package app.core;

import android.view.View;

/**
 * Taps on an image item: handled as on a GIF item, a tap selects the item, or hides the border
 * of a selected one.
 */
public final class ImageGestureHandler extends GifGestureHandler {

    public ImageGestureHandler(int kind, PhotoEditor editor, View border, boolean longPressSelects) {
        super(kind, editor, border, longPressSelects);
    }
}
