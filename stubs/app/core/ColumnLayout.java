// Stand-in for Compose foundation's Column, which is not on the class path.
package app.core;

/**
 * The measure policy of a column.
 */
public final class ColumnLayout {
    private ColumnLayout() {
    }

    public static ColumnMeasurePolicy measurePolicy(VerticalArrangement arrangement, HorizontalAlignment alignment,
            Composer composer, int changed) {
        return new ColumnMeasurePolicy(arrangement, alignment);
    }
}
