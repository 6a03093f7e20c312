// Stand-in for Compose foundation's row measure policy, which is not on the class path.
package app.core;

import android.widget.LinearLayout;

/**
 * A row: a horizontal LinearLayout.
 */
public final class RowMeasurePolicy extends LayoutNodePolicy {
    public RowMeasurePolicy(HorizontalArrangement arrangement, VerticalAlignment alignment) {
        super(LinearLayout.HORIZONTAL, gravityOf(arrangement, android.view.Gravity.CENTER_HORIZONTAL)
                | ((Alignments.Vertical) alignment).gravity, spacingOf(arrangement));
    }
}
