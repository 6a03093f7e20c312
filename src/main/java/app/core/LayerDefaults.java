/*
 * Reads the system display density once, when the class loads.
 */
package app.core;

import android.content.res.Resources;

/**
 * Values the layers are drawn with: the screen density, pixels per dp.
 */
public final class LayerDefaults {
    /**
     * Uses the system metrics, not a context's; at density 2.75, 16 dp is 44 px.
     */
    public static final float density = Resources.getSystem().getDisplayMetrics().density;

    private LayerDefaults() {
    }
}
