/*
 * One shared WeakHashMap: keys are held weakly, values strongly, and it is not synchronized.
 */
package app.core;

import java.util.WeakHashMap;

/**
 * Per-view state kept beside the views without keeping them alive.
 */
public final class ViewCompatCache {
    public static final WeakHashMap views = new WeakHashMap();

    private ViewCompatCache() {
    }
}
