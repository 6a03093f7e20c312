/*
 * Runs as a background job that loads a card's picture layers, renders the card and hands the
 * result to the main thread. The version check at the start drops work for a request that was
 * superseded. Any failure is reported to the host under the card's style id instead of reaching
 * the callback.
 */
package app.core;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * Renders, off the main thread, a card that has picture layers: each visible picture is loaded at
 * the card's size, then the card is rendered with them (and rasterized for animation when it
 * animates). The result goes to the callback on the main thread; a failure is reported to the
 * host and leaves the skeleton in place.
 */
public final class RenderTask implements Runnable {
    public final SkeletonHost host;
    public final CompositeDTO composite;
    public final UUID id;
    public final int version;
    public final RenderCallback callback;
    public final ImageDTO request;
    public final float scale;
    public final boolean animate;
    public final TypefaceSource source;
    public final float density;
    public final ImageView stateImage;

    public RenderTask(SkeletonHost host, CompositeDTO composite, UUID id, int version, RenderCallback callback,
            ImageDTO request, float scale, boolean animate, TypefaceSource source, float density, ImageView stateImage) {
        this.host = host;
        this.composite = composite;
        this.id = id;
        this.version = version;
        this.callback = callback;
        this.request = request;
        this.scale = scale;
        this.animate = animate;
        this.source = source;
        this.density = density;
        this.stateImage = stateImage;
    }

    @Override
    public void run() {
        // A stale task returns before loading anything, so no pictures are decoded for a card that
        // has since changed.
        if (host.isStaleVersion(id, version)) {
            return;
        }
        try {
            HashMap<String, Bitmap> pictures = new HashMap<>();
            List<CompositeChildDTO> children = composite.getChildren();
            if (children != null) {
                for (CompositeChildDTO child : children) {
                    // Hidden or null children are skipped, as are children without an image, a URI
                    // or a box.
                    ImageDTO image = child != null && child.isVisible() ? child.getImage() : null;
                    Uri uri = image != null ? image.getImageUri() : null;
                    if (uri != null && child.getBox() != null) {
                        // Each picture is decoded at its box size times the scale, at least 1
                        // pixel, so a 120 by 80 box at scale 1.5 requests 180 by 120.
                        int w = Math.max(1, Math.round(child.getBox().getWidth() * scale));
                        int h = Math.max(1, Math.round(child.getBox().getHeight() * scale));
                        Bitmap picture = SkeletonHost.loadBitmap(host.appContext, uri, w, h);
                        // A picture that fails to load is left out of the map instead of failing
                        // the task.
                        if (picture != null) {
                            pictures.put(child.getId(), picture);
                        }
                    }
                }
            }
            Bitmap bitmap = CompositeRenderer.render(composite, scale, source, pictures);
            AnimationComposition animation = animate
                    ? LayerRasterizer.rasterizeLayers(composite, scale, source, pictures) : null;
            new Handler(Looper.getMainLooper()).post(() -> callback.onRendered(this, bitmap, animation));
        } catch (Throwable error) {
            host.reportError("render", composite.getStyleId(), error);
        }
    }
}
