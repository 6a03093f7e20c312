/*
 * Holds one list item view for a RecyclerView adapter and adds one query, which always reports the
 * holder as not ignored.
 */
package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The holder of one item view in the app's lists: a plain {@link RecyclerView.ViewHolder}.
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Whether the layout manager ignores this holder. The app never asks a layout manager to
     * ignore a view, so no holder is ignored.
     */
    public boolean isIgnored() {
        return false;
    }
}
