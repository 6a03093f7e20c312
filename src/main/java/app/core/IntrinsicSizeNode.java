/*
 * Intrinsic size modifier whose height answers follow mode: with Min, both min and max height
 * queries report the child's minimum intrinsic height, and otherwise they report its maximum.
 * Width queries pass the child's minimum width straight through. heightConstraints turns that
 * height into constraints fixed to the height.
 */
package app.core;

public final class IntrinsicSizeNode extends IntrinsicSizeModifier {
    public IntrinsicMode mode;
    public boolean tight;

    public IntrinsicSizeNode(int i) {
        super(i);
    }

    @Override
    public final int minIntrinsicWidth(NodeCoordinator nodeCoordinator, MeasurableChild child, int v) {
        return child.minIntrinsicWidth(v);
    }

    @Override
    public final int maxIntrinsicHeight(NodeCoordinator nodeCoordinator, MeasurableChild child, int v) {
        return this.mode == IntrinsicMode.Min ? child.minIntrinsicHeight(v) : child.maxIntrinsicHeight(v);
    }

    @Override
    public final int minIntrinsicHeight(NodeCoordinator nodeCoordinator, MeasurableChild child, int v) {
        return this.mode == IntrinsicMode.Min ? child.minIntrinsicHeight(v) : child.maxIntrinsicHeight(v);
    }

    @Override
    public final long heightConstraints(MeasurableChild child, long v) {
        // The height is measured at the incoming maximum width. A negative result is clamped to 0.
        // For example, a Min-mode child reporting 40 produces a create call with 0 and 0x7FFFFFFF,
        // then 40 as both remaining bounds.
        int height = this.mode == IntrinsicMode.Min ? child.minIntrinsicHeight(ConstraintValues.maxWidth(v)) : child.maxIntrinsicHeight(ConstraintValues.maxWidth(v));
        if(height < 0) {
            height = 0;
        }
        if(height < 0) {
            ErrorHelper.fail("height must be >= 0");
        }
        return ConstraintsFactory.create(0, 0x7FFFFFFF, height, height);
    }

    @Override
    public final boolean isTight() {
        return this.tight;
    }
}
