/*
 * Passes type 0, the name and the premium flag to BackgroundItem, and keeps the colour's image
 * resource id.
 */
package app.core;

/**
 * A background of one colour (type 0), shown by the image resource of that colour.
 */
public final class SolidBackgroundItem extends BackgroundItem {
    public final int imageRes;

    public SolidBackgroundItem(String name, int imageRes, boolean premium) {
        super(0, name, premium);
        this.imageRes = imageRes;
    }
}
