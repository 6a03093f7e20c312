// Stand-in for Compose foundation's box measure policy, which is not on the class path.
package app.core;

/**
 * A box: a FrameLayout, its children stacked, placed by the alignment unless they give their own.
 */
public final class BoxMeasurePolicy extends LayoutNodePolicy {
    public BoxMeasurePolicy(BoxAlignment alignment) {
        super(-1, alignment.gravity, 0);
    }
}
