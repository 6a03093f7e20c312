/*
 * A BackgroundItem fixed to type 2 that adds only the Android resource id of the bundled picture.
 */
package app.core;

/**
 * A background that is a picture shipped with the app (type 2), shown by its image resource.
 */
public final class ImageBackgroundItem extends BackgroundItem {
    public final int imageRes;

    public ImageBackgroundItem(String name, int imageRes, boolean premium) {
        super(2, name, premium);
        this.imageRes = imageRes;
    }
}
