/*
 * Wraps the view in a WeakReference when built. getWeakRef hands out that same reference, so every
 * callback sees null once the screen has been collected.
 */
package app.core;

import java.lang.ref.WeakReference;

/**
 * Holds a Tenor screen weakly for its requests: the requests and their callbacks reach the screen
 * only through this reference, so a pending request never keeps the screen alive.
 */
public final class SearchPresenter {
    private final WeakReference<Object> weakRef;

    public SearchPresenter(Object view) {
        this.weakRef = new WeakReference<>(view);
    }

    public WeakReference<Object> getWeakRef() {
        return weakRef;
    }
}
