/*
 * Exposes the base's range notifications under shorter names, each passing straight through, with
 * start as the first row position and count as the number of rows.
 */
package app.core;

/**
 * A list adapter that is told which ranges of its rows changed, were inserted or were removed.
 */
public abstract class ItemAdapter extends RecyclerAdapterBase {

    public void notifyRangeChanged(int start, int count, Object payload) {
        notifyItemRangeChanged(start, count, payload);
    }

    public void notifyRangeInserted(int start, int count) {
        notifyItemRangeInserted(start, count);
    }

    public void notifyRangeRemoved(int start, int count) {
        notifyItemRangeRemoved(start, count);
    }
}
