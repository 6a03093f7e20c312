/*
 * Names the two reading directions of a layout and lets either one turn dp values into pixels.
 */
package app.core;

import android.content.res.Resources;

/**
 * The direction in which a layout is read: left to right or right to left. Where a direction
 * stands in for the screen density, {@link #toPx(float)} converts density-independent pixels with
 * the display's density.
 */
public enum LayoutDirection {
    Ltr,
    Rtl;

    /** The number of pixels that the density-independent value covers on this display. */
    public float toPx(float dp) {
        // The density comes from the system resources, so Ltr and Rtl give the same result; with
        // density 2.0, 16 dp becomes 32 px.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
