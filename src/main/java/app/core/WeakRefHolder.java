/*
 * Wraps an object in a WeakReference made at construction. hasRef tests it, and getWeakRef hands
 * out the reference itself.
 */
package app.core;

import java.lang.ref.WeakReference;

/**
 * Holds an object only weakly, so that a pending request or listener never keeps it alive.
 */
public class WeakRefHolder {
    private final WeakReference<Object> weakRef;

    public WeakRefHolder(Object referent) {
        this.weakRef = new WeakReference<>(referent);
    }

    /** Whether the object is still there. */
    public boolean hasRef() {
        // The answer can turn false as soon as the object is collected, so callers should call get
        // and use its result directly.
        return weakRef.get() != null;
    }

    public WeakReference<Object> getWeakRef() {
        return weakRef;
    }
}
