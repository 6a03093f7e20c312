/*
 * Lets a layout that asks for intrinsic sizes measure a child as though it had been measured
 * normally. measure returns a fixed result built from one intrinsic query, and every intrinsic
 * call is handed straight to the wrapped measurable.
 */
package app.core;

/**
 * Stands for a measurable in an intrinsic measure pass: measuring it gives a fixed size whose
 * asked side is the measurable's min or max intrinsic size for the other side's bound, and
 * whose other side is that bound (0 when unbounded). The kind tells which pass made it.
 */
public final class IntrinsicWrapper implements MeasurableItem {
    public final MeasurableItem measurable;
    public final boolean max;
    public final boolean width;
    public final int kind;

    /**
     * Only the enum names are compared: Max selects max and any other name selects min; Width
     * selects width and any other name selects height.
     */
    public IntrinsicWrapper(MeasurableItem measurable, Enum<?> extent, Enum<?> dimension, int kind) {
        this.measurable = measurable;
        this.max = "Max".equals(extent.name());
        this.width = "Width".equals(dimension.name());
        this.kind = kind;
    }

    public MeasurableItem.Result measure(long constraints) {
        final int resultWidth;
        final int resultHeight;
        if (width) {
            int maxHeight = ConstraintsFactory.getMaxHeight(constraints);
            // The intrinsic query gets the raw max height even when it is INFINITY; only the
            // reported height falls back to 0. With a max height of 200 and max set, the result is
            // maxIntrinsicWidth(200) by 200; when unbounded, it is maxIntrinsicWidth(INFINITY) by
            // 0.
            int bound = maxHeight == ConstraintsFactory.INFINITY ? 0 : maxHeight;
            resultWidth = max ? measurable.maxIntrinsicWidth(maxHeight) : measurable.minIntrinsicWidth(maxHeight);
            resultHeight = bound;
        } else {
            // Mirrors the width case with the sides swapped: a max width of 300 with min set gives
            // 300 by minIntrinsicHeight(300).
            int maxWidth = ConstraintsFactory.getMaxWidth(constraints);
            int bound = maxWidth == ConstraintsFactory.INFINITY ? 0 : maxWidth;
            resultHeight = max ? measurable.maxIntrinsicHeight(maxWidth) : measurable.minIntrinsicHeight(maxWidth);
            resultWidth = bound;
        }
        // The result only reports the two sizes, which were fixed when measure ran.
        return new MeasurableItem.Result() {
            @Override
            public int getWidth() {
                return resultWidth;
            }

            @Override
            public int getHeight() {
                return resultHeight;
            }
        };
    }

    @Override
    public Object getParentData() {
        return measurable.getParentData();
    }

    @Override
    public int minIntrinsicWidth(int height) {
        return measurable.minIntrinsicWidth(height);
    }

    @Override
    public int maxIntrinsicWidth(int height) {
        return measurable.maxIntrinsicWidth(height);
    }

    @Override
    public int minIntrinsicHeight(int width) {
        return measurable.minIntrinsicHeight(width);
    }

    @Override
    public int maxIntrinsicHeight(int width) {
        return measurable.maxIntrinsicHeight(width);
    }
}
