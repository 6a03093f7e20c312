/*
 * A plain holder for one shape cell's view that adds nothing of its own.
 */
package app.core;

import android.view.View;

/**
 * The holder of one {@link ShapeAdapter} cell.
 */
public final class ShapeViewHolder extends RecyclerViewHolder {
    public ShapeViewHolder(View itemView) {
        super(itemView);
    }
}
