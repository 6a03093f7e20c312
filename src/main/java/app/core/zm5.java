/*
 * Each adapter callback is final and forwards its arguments unchanged to a hook, so subclasses
 * cannot override the library names. They must implement c, m and o, while t stays optional.
 */
package app.core;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The base of the app's RecyclerView adapters whose members carry the short names: a thin
 * subclass of {@link RecyclerView.Adapter} that maps each real member onto its short-named hook:
 * {@code c()} getItemCount, {@code m(...)} onBindViewHolder, {@code o(...)} onCreateViewHolder and
 * {@code t(...)} onViewRecycled.
 */
public abstract class zm5 extends RecyclerView.Adapter<RecyclerViewHolder> {

    @Override
    public final int getItemCount() {
        return c();
    }

    @Override
    public final void onBindViewHolder(RecyclerViewHolder holder, int position) {
        m(holder, position);
    }

    @Override
    public final RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is 0 for every item unless a subclass overrides getItemViewType, which this
        // base leaves at the library default.
        return o(parent, viewType);
    }

    @Override
    public final void onViewRecycled(RecyclerViewHolder holder) {
        t(holder);
    }

    /** The number of items. */
    public abstract int c();

    /** Binds the item at position to the holder. */
    public abstract void m(RecyclerViewHolder holder, int position);

    /** Creates a holder for the view type. */
    public abstract RecyclerViewHolder o(ViewGroup parent, int viewType);

    /** Called when the holder is recycled; the base does nothing, as the AndroidX body. */
    public void t(RecyclerViewHolder holder) {
    }
}
