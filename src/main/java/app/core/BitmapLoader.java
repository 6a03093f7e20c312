package app.core;

import android.graphics.Bitmap;

/**
 * Loads the picture of an image layer of a composite at a given size, for a thumbnail of the
 * image item that holds the composite.
 */
public abstract class BitmapLoader {

    /** The layer's picture at width by height pixels, or null when it has none. */
    public abstract Bitmap load(ImageDTO image, CompositeChildDTO layer, int width, int height) throws Exception;
}
