/*
 * Copies the four integer edges of an IntBounds into a new Rect on each call.
 */
package app.core;

import android.graphics.Rect;

/**
 * Turns pixel bounds into Android rectangles.
 */
public final class BoundsConversions {

    private BoundsConversions() {
    }

    public static Rect toRect(IntBounds bounds) {
        return new Rect(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }
}
