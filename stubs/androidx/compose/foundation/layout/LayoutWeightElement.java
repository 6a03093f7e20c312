// Stand-in for Compose's weight modifier element, which is not on the class path: it holds the
// weight share and fill flag of a child in a row or column.
package androidx.compose.foundation.layout;

import app.core.Modifier;
import app.core.UiNode;

/**
 * The weight of a child in a row or column: its share of the remaining space, and whether it
 * fills that share.
 */
public final class LayoutWeightElement implements Modifier {
    public final float weight;
    public final boolean fill;

    public LayoutWeightElement(float weight, boolean fill) {
        this.weight = weight;
        this.fill = fill;
    }

    @Override
    public void applyTo(UiNode node, UiNode.Decoration decoration) {
        // The fill flag is ignored. In Compose, a false flag lets the child stay smaller than its
        // share.
        node.weight(weight);
    }
}
