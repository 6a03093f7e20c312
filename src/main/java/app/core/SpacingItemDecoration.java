/*
 * RecyclerView asks for each item's offsets. This sets only the bottom or the right edge to space,
 * so every item, the last included, gets the gap.
 */
package app.core;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves space between the items of a list: below each item for orientation 1 (vertical), to the
 * right of each item for orientation 0 (horizontal).
 */
public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int space;
    public final int orientation;

    public SpacingItemDecoration(int space, int orientation) {
        this.space = space;
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any orientation other than VERTICAL (1) spaces to the right, so values other than 0 and
        // 1 also act as horizontal.
        if (orientation == RecyclerView.VERTICAL) {
            outRect.bottom = space;
        } else {
            outRect.right = space;
        }
    }
}
