/*
 * RecyclerView adapter over a list of ListItem rows. Each row is a plain TextView showing the
 * item's id, and the view type comes from the item's type field. Every bind attaches a
 * ClickListener2 of kind 17 that carries this adapter and the holder. getItem is the
 * bounds-checked lookup.
 */
package app.core;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A list of {@link ListItem} rows, each showing its id; a tap ({@link ClickListener2} kind 17)
 * hands the item to the listener.
 */
public final class ItemListAdapter extends RecyclerView.Adapter<ListItemViewHolder> {
    public final List<ListItem> items;
    public final Listener listener;

    public ItemListAdapter(List<ListItem> items, Listener listener) {
        this.items = items;
        this.listener = listener;
    }

    /** The item at position, or null when there is none. */
    public ListItem getItem(int position) {
        // An out-of-range position, such as -1 for a holder that is no longer attached, gives null
        // instead of throwing.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * onCreateViewHolder builds the same TextView row for every type, so the type only keeps the
     * RecyclerView view pools apart.
     */
    @Override
    public int getItemViewType(int position) {
        return items.get(position).type;
    }

    @Override
    public ListItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListItemViewHolder(new TextView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(ListItemViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(items.get(position).id);
        // A new listener is set on every bind, so a recycled view never keeps the click target of
        // the row it showed before.
        holder.itemView.setOnClickListener(new ClickListener2(this, 17, holder));
    }

    /** Told which item was tapped. */
    public interface Listener {
        void onItemClicked(ListItem item);
    }
}
