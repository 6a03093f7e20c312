/*
 * Margin layout params that also carry a Rect of decoration insets; each item has its own Rect,
 * which starts at all zeros.
 */
package app.core;

import android.graphics.Rect;
import android.view.ViewGroup;

/** Layout params of a list item: its margins and the insets its decorations add. */
public class ItemLayoutParams extends ViewGroup.MarginLayoutParams {
    public final Rect decorInsets = new Rect();

    public ItemLayoutParams(int width, int height) {
        super(width, height);
    }
}
