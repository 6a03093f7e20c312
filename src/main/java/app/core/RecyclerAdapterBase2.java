/*
 * An abstract adapter that owns a mutable row list and a weak reference to its host; refresh
 * rebinds every row. items is typed as Object, so callers must cast it to ArrayList before use.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * A list adapter of the Tenor screens: its rows are in one ArrayList, and it holds its host screen
 * only weakly.
 */
public abstract class RecyclerAdapterBase2 extends RecyclerView.Adapter<ViewHolderBase> {
    /** The rows, an ArrayList that callers fill in place. */
    public final Object items = new ArrayList<>();
    /** A WeakReference to the host screen. */
    public final Object hostRef;

    public RecyclerAdapterBase2(ActivityHost host) {
        // A weak reference lets the host screen be collected while the adapter still lives, so
        // get() on hostRef can return null.
        this.hostRef = new WeakReference<>(host);
    }

    /** For a host screen that is not an ActivityHost, such as the GIF search screen. */
    public RecyclerAdapterBase2(Object host) {
        this.hostRef = new WeakReference<>(host);
    }

    /** Redraws every row after the items changed. */
    public void refresh() {
        // notifyDataSetChanged rebinds every visible row and gives no item animations, since the
        // list cannot tell what changed.
        notifyDataSetChanged();
    }
}
