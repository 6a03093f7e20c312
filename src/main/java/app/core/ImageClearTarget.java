/*
 * A CustomViewTarget that puts a ready drawable on the view, ignores load failures, and swaps in
 * the placeholder when Glide clears the resource.
 */
package app.core;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.CustomViewTarget;

/**
 * A Glide target for an image view that is only ever cleared: handing it to clear() cancels the
 * view's pending load, and the view shows nothing once its resource is released.
 */
public final class ImageClearTarget extends CustomViewTarget<ImageView, Drawable> {

    public ImageClearTarget(ImageView view) {
        super(view);
    }

    @Override
    public void onResourceReady(Drawable resource, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
        view.setImageDrawable(resource);
    }

    /**
     * A failed load leaves the view as it was; no error drawable is set here.
     */
    @Override
    public void onLoadFailed(Drawable errorDrawable) {
    }

    @Override
    protected void onResourceCleared(Drawable placeholder) {
        // Glide calls this when it releases the resource. Replacing the drawable here stops the
        // view from drawing a bitmap that Glide may reuse.
        view.setImageDrawable(placeholder);
    }
}
