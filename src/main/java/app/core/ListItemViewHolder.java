/*
 * The view holder for one ItemListAdapter row, holding its item view.
 */
package app.core;

import android.view.View;

/**
 * The holder of one {@link ItemListAdapter} row.
 */
public final class ListItemViewHolder extends RecyclerViewHolder {
    public ListItemViewHolder(View itemView) {
        super(itemView);
    }
}
