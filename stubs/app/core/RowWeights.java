// Stand-in for Compose foundation's weight modifier of a row's child, which is not on the class path.
package app.core;

import androidx.compose.foundation.layout.LayoutWeightElement;

/**
 * The weight modifier of a child of a row or column.
 */
public final class RowWeights {
    private RowWeights() {
    }

    /** An equal share (weight 1) of the space that the other children leave. */
    public static Modifier weightOne() {
        return new LayoutWeightElement(1.0F, true);
    }
}
