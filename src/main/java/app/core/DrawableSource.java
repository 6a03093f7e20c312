/*
 * Declares a check for whether an image source is supported, and a load that turns it into a
 * Drawable.
 */
package app.core;

import android.graphics.drawable.Drawable;

public interface DrawableSource {
    boolean canLoad(ImageSource imageSource);

    Drawable load(ImageSource imageSource);
}
