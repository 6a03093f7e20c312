/*
 * Holds a constraint-layout widget's anchors, sizes, behaviours and chain settings, read and
 * written while chains are collected.
 */
package app.core;

/**
 * A widget of a constraint layout as the chain code reads it: four anchors (left, right, top,
 * bottom), its size and size behaviours per orientation (0 horizontal, 1 vertical; behaviour 3 is
 * match-constraint), chain weights, styles and biases, and the chain links set while chains are
 * collected.
 */
public class LayoutWidget {
    /**
     * Indexed 0 left, 1 right, 2 top, 3 bottom; each anchor keeps a reference back to this widget.
     */
    public final WidgetAnchor[] anchors = {
            new WidgetAnchor(this, "left"), new WidgetAnchor(this, "right"),
            new WidgetAnchor(this, "top"), new WidgetAnchor(this, "bottom") };
    /**
     * Arrays of two are indexed by orientation, 0 horizontal and 1 vertical.
     */
    public final LayoutWidget[] nextChainWidgets = new LayoutWidget[2];
    public final LayoutWidget[] nextMatchWidgets = new LayoutWidget[2];
    public final int[] dimensionBehaviors = new int[2];
    public final int[] matchConstraintDefaults = new int[2];
    /**
     * Both weights start at -1 until a chain weight is set.
     */
    public final float[] weights = { -1.0F, -1.0F };
    public int visibility;
    public int width;
    public int height;
    public int matchConstraintDefaultWidth;
    public int matchConstraintMinWidth;
    public int matchConstraintMaxWidth;
    public int matchConstraintDefaultHeight;
    public int matchConstraintMinHeight;
    public int matchConstraintMaxHeight;
    public int horizontalChainStyle;
    public int verticalChainStyle;
    /**
     * Both biases start at 0.5, half way between the two anchors.
     */
    public float horizontalBias = 0.5F;
    public float verticalBias = 0.5F;

    /** The width for orientation 0, the height for 1. */
    public int getLength(int orientation) {
        // Any orientation other than 0 gives the height.
        return orientation == 0 ? width : height;
    }
}
