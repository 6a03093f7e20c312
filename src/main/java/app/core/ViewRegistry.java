/*
 * Keeps values per view in one static weak map whose view keys can still be collected.
 */
package app.core;

import java.util.WeakHashMap;

/**
 * Per-view state kept without holding the views alive.
 */
public final class ViewRegistry {
    private ViewRegistry() {
    }

    public static WeakHashMap views = new WeakHashMap();
}
