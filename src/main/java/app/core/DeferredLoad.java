/*
 * Captures every argument of a media load so the identical call can be replayed later on the
 * container, for example once layout gives the canvas a size.
 */
package app.core;

import android.net.Uri;
import android.widget.ImageView;

import ext.edit.editor.video.EditorContainerView;

/**
 * Runs a background load again once the canvas has been laid out and has a size.
 */
public final class DeferredLoad implements Runnable {
    public final EditorContainerView container;
    public final Uri uri;
    public final ImageView.ScaleType scaleType;
    public final MediaCallback callback;
    public final long token;

    public DeferredLoad(EditorContainerView container, Uri uri, ImageView.ScaleType scaleType, MediaCallback callback, long token) {
        this.container = container;
        this.uri = uri;
        this.scaleType = scaleType;
        this.callback = callback;
        this.token = token;
    }

    @Override
    public void run() {
        // The token and the other captured values are passed through unchanged, exactly as they
        // were at construction.
        container.loadMedia(uri, scaleType, callback, token);
    }
}
