// Stand-in for Compose foundation's column measure policy, which is not on the class path.
package app.core;

import android.widget.LinearLayout;

/**
 * A column: a vertical LinearLayout.
 */
public final class ColumnMeasurePolicy extends LayoutNodePolicy {
    public ColumnMeasurePolicy(VerticalArrangement arrangement, HorizontalAlignment alignment) {
        super(LinearLayout.VERTICAL, gravityOf(arrangement, android.view.Gravity.CENTER_VERTICAL)
                | ((Alignments.Horizontal) alignment).gravity, spacingOf(arrangement));
    }
}
