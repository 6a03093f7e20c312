/*
 * Gives every item the same offsets on each side, taken from the four public fields, which start
 * at zero.
 */
package app.core;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Pads every item of a list by the same left, top, right and bottom amounts (in pixels).
 */
public final class ItemPaddingDecoration extends RecyclerView.ItemDecoration {
    public int left;
    public int top;
    public int right;
    public int bottom;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The whole rect is overwritten on each call, so changed fields apply the next time
        // offsets are asked for.
        outRect.set(left, top, right, bottom);
    }
}
