/*
 * One callback class serves two row kinds. The kind decides which holder type the holder is cast
 * to. Success shows the picture's view and failure hides it.
 */
package app.core;

import android.view.View;

/**
 * Told how loading a row's picture ended. Kind 1, a tag tile: a picture that fails to load hides
 * the tile's image area, leaving the name. Kind 0, a GIF cell: a GIF that fails to load hides the
 * cell's media view.
 */
public final class ImageLoadCallback {
    public final Object holder;
    public final Object listener;
    public final int kind;

    public ImageLoadCallback(Object holder, Object listener, int kind) {
        this.holder = holder;
        this.listener = listener;
        this.kind = kind;
    }

    public void onLoaded() {
        // Sets the view VISIBLE, so a view hidden by an earlier failure appears again. A kind
        // other than 0 or 1 changes nothing.
        if (kind == 1) {
            ((TagViewHolder) holder).imageContainer.setVisibility(View.VISIBLE);
        } else if (kind == 0) {
            ((GifViewHolder) holder).mediaView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The error is not used. A holder of the wrong type for its kind fails the cast and throws
     * ClassCastException.
     */
    public void onFailed(Exception error) {
        if (kind == 1) {
            ((TagViewHolder) holder).imageContainer.setVisibility(View.GONE);
        } else if (kind == 0) {
            ((GifViewHolder) holder).mediaView.setVisibility(View.GONE);
        }
    }
}
