/*
 * Receives the result of one Glide load of the background picture for the editor's container. The
 * token it was made with is checked against the container's current loadToken, so only the latest
 * load reaches the view and the callback. Success and failure both end with the same
 * crossfadeContent call.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import ext.edit.editor.video.EditorContainerView;

/**
 * Gets the full background picture: it goes into the canvas's background image, the loading
 * cover fades out and the callback hears of it. A result of an older load (another token) is
 * dropped.
 */
public final class VideoSource extends CustomTarget<Bitmap> {
    public final EditorContainerView container;
    public final long token;
    public final MediaCallback callback;
    public final Uri uri;

    public VideoSource(EditorContainerView container, long token, MediaCallback callback, Uri uri) {
        this.container = container;
        this.token = token;
        this.callback = callback;
        this.uri = uri;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        // A stale result returns here without touching the image or the cover, which now belong to
        // the newer load.
        if (token != container.loadToken) {
            return;
        }
        container.photoEditorView.getSource().setImageBitmap(resource);
        container.crossfadeContent(null, false);
        if (callback != null) {
            callback.onReady();
        }
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        if (token != container.loadToken) {
            return;
        }
        // Failure also takes the cover away, so the loading state does not stay up.
        container.crossfadeContent(null, false);
        if (callback != null) {
            callback.onError(new IllegalStateException("Cannot load " + uri));
        }
    }

    /**
     * The target keeps no reference to the bitmap, so clearing needs no step here.
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
