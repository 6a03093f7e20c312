/*
 * Final overrides route RecyclerView's offset and draw callbacks to c and d, dropping the state
 * argument and the canvas, so d receives only the list. Subclasses change behavior only by
 * overriding these two hooks.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView item decoration under the short names its subclasses override: {@code c} sets
 * an item's offsets and {@code d} is told each time the list is drawn.
 */
public abstract class fn5 extends RecyclerView.ItemDecoration {

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        c(outRect, view, parent);
    }

    @Override
    public final void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        d(parent);
    }

    /** The offsets of view; the base gives none, as the library does. */
    public void c(Rect rect, View view, RecyclerView recyclerView) {
        rect.set(0, 0, 0, 0);
    }

    /** Told when the list is drawn; the base does nothing. */
    public void d(RecyclerView recyclerView) {
    }
}
