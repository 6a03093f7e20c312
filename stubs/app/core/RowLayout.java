// Stand-in for Compose foundation's Row, which is not on the class path.
package app.core;

/**
 * The measure policy of a row.
 */
public final class RowLayout {
    private RowLayout() {
    }

    public static RowMeasurePolicy measurePolicy(HorizontalArrangement arrangement, VerticalAlignment alignment,
            Composer composer, int changed) {
        return new RowMeasurePolicy(arrangement, alignment);
    }
}
