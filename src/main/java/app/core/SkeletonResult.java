/*
 * An immutable pair of a skeleton bitmap and the scale factor it was drawn at, both fixed at
 * construction.
 */
package app.core;

import android.graphics.Bitmap;

/**
 * A rendered skeleton of a card and the scale it was rendered at.
 */
public final class SkeletonResult {
    public final Bitmap bitmap;
    public final float scale;

    public SkeletonResult(Bitmap bitmap, float scale) {
        this.bitmap = bitmap;
        this.scale = scale;
    }
}
