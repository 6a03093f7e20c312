/*
 * A Glide target tied to one load of the container. token is that load's number, compared with the
 * container's current loadToken when the bitmap arrives.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import ext.edit.editor.video.EditorContainerView;

/**
 * Gets the tiny thumbnail of a background that is loading and shows it, blurred by its size, as
 * the poster under the spinner. A thumbnail of an older load (another token) is dropped.
 */
public final class ThumbnailTarget extends CustomTarget<Bitmap> {
    public final EditorContainerView container;
    public final long token;

    public ThumbnailTarget(EditorContainerView container, long token) {
        this.container = container;
        this.token = token;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        // Both checks must pass. A newer load changes loadToken, and a poster that is not visible
        // is left untouched, so a late thumbnail never replaces newer content.
        if (token == container.loadToken && container.posterView.getVisibility() == android.view.View.VISIBLE) {
            container.posterView.setImageBitmap(EditorContainerView.downscaleBitmap(resource));
        }
    }

    /**
     * Nothing is released here; a poster that was already set stays in the view.
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
