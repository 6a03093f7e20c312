/*
 * An abstract RecyclerView adapter whose two helpers forward to the standard notify calls; its
 * observable field is built with this adapter.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the app's list adapters, whose rows are {@link RecyclerViewHolder}s. It exposes the
 * change notifications under the names its subclasses and their click handlers use.
 */
public abstract class RecyclerAdapterBase extends RecyclerView.Adapter<RecyclerViewHolder> {

    /** Sends change notifications for this adapter's rows. */
    public final AdapterObservable observable = new AdapterObservable(this);

    /** Redraws the row at position. */
    public void refreshItem(int position) {
        // notifyItemChanged makes the list rebind only that row, leaving positions and the other
        // rows as they are.
        notifyItemChanged(position);
    }

    /** Tells the list that count rows were added from position start on. */
    public void notifyItemsInserted(int start, int count) {
        // notifyItemRangeInserted lets the list shift the later rows and animate the new ones
        // instead of rebinding everything.
        notifyItemRangeInserted(start, count);
    }
}
