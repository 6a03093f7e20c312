/*
 * Accepts only Bitmap models, and decodes one by wrapping it in a BitmapDrawable for the stored
 * resources, with the bitmap itself as the key.
 */
package app.core;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/** Makes drawables of decoded bitmaps for the given resources. */
public class ResourceImageFactory implements ImageDrawableFactory {
    public final Resources resources;
    public final Bitmap.Config config;

    public ResourceImageFactory(Resources resources, Bitmap.Config config) {
        this.resources = resources;
        this.config = config;
    }

    public Drawable createDrawable(Bitmap bitmap) {
        return new BitmapDrawable(resources, bitmap);
    }

    @Override
    public boolean handles(Object model) {
        return model instanceof Bitmap;
    }

    /** The bitmap is its own key; its drawable comes with it. */
    @Override
    public Resource decode(Object model, int width, int height, Options options) {
        // width, height and options are not used, so the drawable keeps the bitmap's own size; a
        // model that is not a Bitmap throws ClassCastException here.
        return new Resource(model, createDrawable((Bitmap) model));
    }
}
