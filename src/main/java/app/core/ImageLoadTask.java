package app.core;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.UUID;

/**
 * Background worker for the image branch. Holds every parameter it needs by value,
 * decodes the layer's images, prepares motion when enabled, builds the skeleton and
 * posts the result to the host's main handler. A failing image is reported and skipped.
 * Cooperative cancellation:
 * before each element, the task checks {@link SkeletonHost#isStaleVersion} and stops
 * early if the version has moved on.
 */
public final class ImageLoadTask implements Runnable {
    public final SkeletonHost host;
    public final CompositeDTO layer;
    public final UUID requestId;
    public final int version;
    public final BitmapRenderer scaleType;
    public final ImageDTO imageSource;
    public final float scale;
    public final boolean motionEnabled;
    public final MotionSpec motionSpec;
    public final float density;
    public final ImageView targetView;

    public ImageLoadTask(SkeletonHost host,
                  CompositeDTO layer,
                  UUID requestId,
                  int version,
                  BitmapRenderer scaleType,
                  ImageDTO imageSource,
                  float scale,
                  boolean motionEnabled,
                  MotionSpec motionSpec,
                  float density,
                  ImageView targetView) {
        this.host = host;
        this.layer = layer;
        this.requestId = requestId;
        this.version = version;
        this.scaleType = scaleType;
        this.imageSource = imageSource;
        this.scale = scale;
        this.motionEnabled = motionEnabled;
        this.motionSpec = motionSpec;
        this.density = density;
        this.targetView = targetView;
    }

    @Override
    public void run() {
        // Decode into a side table keyed by element id.
        HashMap decoded = new HashMap<>();
        Iterator iterator = layer.getElements().iterator();
        while (iterator.hasNext()) {
            ImageElement element = (ImageElement) iterator.next();
            // Checked before each element, so a superseded request stops decoding early. Bitmaps
            // decoded so far are still passed on below.
            if (host.isStaleVersion(requestId, version)) {
                break;
            }
            // Elements with no content, bounds or id, or that are not visible, are skipped without
            // an error report.
            if (element != null && element.content() != null && element.bounds() != null
                    && element.isVisible() && element.id() != null) {
                try {
                    Bitmap bitmap = scaleType.render(imageSource, element,
                            Dimensions.scale(element.bounds().width(), scale),
                            Dimensions.scale(element.bounds().height(), scale));
                    // A null bitmap is dropped silently, leaving that id absent from decoded.
                    if (bitmap != null) {
                        decoded.put(element.id(), bitmap);
                    }
                } catch (Throwable t) {
                    host.reportError("image", layer.getStyleId(), t);
                }
            }
        }

        AnimationParams animation = null;
        // Skipped once the request is stale. A failure leaves animation null, which then allows
        // the skeleton step below.
        if (motionEnabled && !host.isStaleVersion(requestId, version)) {
            try {
                animation = LayerRasterizer.rasterizeLayers(layer, scale, motionSpec, decoded);
            } catch (Throwable t) {
                host.reportError("motion_prepare", layer.getStyleId(), t);
            }
        }

        // The skeleton is built only while the request is current and no motion was prepared.
        SkeletonModel skeleton = null;
        if (!host.isStaleVersion(requestId, version) && animation == null) {
            skeleton = host.buildSkeleton(layer, scale, density, motionSpec, decoded, "full");
        }

        // Always posted, even when stale or when both animation and skeleton are null. requestId
        // and version travel with the result.
        host.mainHandler.post(new ApplyResultTask(
                host, requestId, version, animation, targetView, layer, density, skeleton));
    }
}
