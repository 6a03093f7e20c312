// Stand-in for Compose foundation's Box, which is not on the class path.
package app.core;

/**
 * The measure policy of a box.
 */
public final class BoxLayout {
    private BoxLayout() {
    }

    public static BoxMeasurePolicy measurePolicy(BoxAlignment alignment, boolean propagateMinConstraints) {
        // propagateMinConstraints is ignored here, unlike Compose's Box.
        return new BoxMeasurePolicy(alignment);
    }
}
