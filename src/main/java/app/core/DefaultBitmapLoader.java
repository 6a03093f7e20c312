/*
 * Resolves the layer's image uri and hands decoding at the requested size to
 * SkeletonHost.loadBitmap.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Loads a layer's picture from the uri of its image, through {@link SkeletonHost#loadBitmap}.
 */
public final class DefaultBitmapLoader extends BitmapLoader {
    public final Context context;

    public DefaultBitmapLoader(Context context) {
        // Keeps the application context, so the loader does not hold on to the caller's context.
        this.context = context.getApplicationContext();
    }

    @Override
    public Bitmap load(ImageDTO image, CompositeChildDTO layer, int width, int height) throws Exception {
        // A layer with no image, or an image with no uri, yields null and no load is attempted.
        Uri uri = layer.getImage() != null ? layer.getImage().getImageUri() : null;
        return uri != null ? SkeletonHost.loadBitmap(context, uri, width, height) : null;
    }
}
