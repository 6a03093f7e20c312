/*
 * Registers itself on the view in its constructor, so scroll events arrive at once. The callback
 * can be set or replaced later.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Runs a callback whenever the RecyclerView scrolls.
 */
public final class ScrollListenerBridge extends RecyclerView.OnScrollListener {
    public final RecyclerView view;
    public Runnable onScroll;

    public ScrollListenerBridge(RecyclerView view) {
        this.view = view;
        view.addOnScrollListener(this);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // While no callback is set, scroll events do nothing.
        if (onScroll != null) {
            onScroll.run();
        }
    }
}
