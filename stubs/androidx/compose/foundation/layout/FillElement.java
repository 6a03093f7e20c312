// Stand-in for Compose foundation's fill modifier element, which is not on the class path.
package androidx.compose.foundation.layout;

import android.view.ViewGroup;

import app.core.Modifier;
import app.core.UiNode;

/**
 * Filling the parent's width, height or both (the fraction is kept, and the view fills wholly).
 */
public final class FillElement implements Modifier {
    public final boolean width;
    public final boolean height;
    public final float fraction;

    public FillElement(boolean width, boolean height, float fraction) {
        this.width = width;
        this.height = height;
        this.fraction = fraction;
    }

    @Override
    public void applyTo(UiNode node, UiNode.Decoration decoration) {
        // The fraction is ignored: a fraction of 0.5f still fills the parent wholly, where Compose
        // would fill half.
        node.size(width ? ViewGroup.LayoutParams.MATCH_PARENT : Integer.MIN_VALUE,
                height ? ViewGroup.LayoutParams.MATCH_PARENT : Integer.MIN_VALUE);
    }
}
