/*
 * Wraps one RecyclerView adapter and forwards range-change notifications to it.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Sends the change notifications of one adapter, so that a click handler holding only this
 * object can tell the list which rows changed.
 */
public final class AdapterObservable {
    public final RecyclerView.Adapter<?> adapter;

    public AdapterObservable(RecyclerView.Adapter<?> adapter) {
        this.adapter = adapter;
    }

    /** Rebinds count rows from start on, handing payload to the partial bind. */
    public void notifyItemRangeChanged(int start, int count, Object payload) {
        // With a non-null payload, RecyclerView can hand that payload to a partial rebind of the
        // rows; a null payload means a full rebind.
        adapter.notifyItemRangeChanged(start, count, payload);
    }
}
