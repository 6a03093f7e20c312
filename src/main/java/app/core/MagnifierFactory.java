/*
 * Builds the magnifier a node shows over its view, wrapped as a MagnifierHandle.
 */
package app.core;

import android.view.View;
import android.widget.Magnifier;

/**
 * Makes the magnifier that a magnifier node shows over its view.
 */
public final class MagnifierFactory {

    /** A platform magnifier over view; density is the one the node's sizes convert with. */
    public MagnifierHandle create(View view, DensityScope density) {
        // Each call builds a new Magnifier with the builder's default settings.
        return new PlatformMagnifier(new Magnifier.Builder(view).build());
    }
}
