/*
 * One function class whose action is chosen by kind: kinds 0 and 1 return packed offsets read from
 * the owning OffsetAnimationNode, and any other kind tells the owner to update its offset and
 * returns unit.
 */
package app.core;

public final class MultiStateSupplier extends AbstractFunction implements Supplier2 {
    public final int kind;
    public final OffsetAnimationNode owner;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kind 0 maps the local origin (0L) into root coordinates using the owner's
                // current coordinates.
                NodeCoordinates value = (NodeCoordinates) this.owner.valueState.getValue();
                // packed value of an unspecified offset, used while no coordinates are known
                return new PackedOffset(value != null ? value.localToRoot(0L) : 9205357640488583168L);
            case 1:
                // Kind 1 wraps the owner's stored offset as it is.
                return new PackedOffset(this.owner.offset);
            default:
                this.owner.updateOffset();
                return KotlinUnit.INSTANCE;
        }
    }

    public MultiStateSupplier(OffsetAnimationNode owner, int i) {
        super(0);
        this.kind = i;
        this.owner = owner;
    }
}
