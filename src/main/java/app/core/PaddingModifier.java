/*
 * Layout modifier that measures its child inside padding and adds the padding back to the reported
 * size. measure reads its padding from insetsState. insetsState holds the constructor's
 * PaddingValues until provideLocals replaces it with an EffectiveInsets built from that padding
 * and the one found under PaddingLocals.KEY; directionState is filled at the same time with a
 * DirectionalPadding. equals and hashCode use only the constructor padding.
 */
package app.core;

public final class PaddingModifier implements LayoutModifier, LocalProviderModifier, ModifierLocalConsumer {
    public final PaddingValues padding;
    public final MutableStateCell insetsState;
    public final MutableStateCell directionState;

    public PaddingModifier(PaddingValues padding) {
        this.padding = padding;
        // Both states start as the plain padding, so measure works before provideLocals has run.
        this.insetsState = StateFactory.createState(padding);
        this.directionState = StateFactory.createState(padding);
    }

    @Override
    public final Object foldIn(Object initial, Function2 operation) {
        return operation.combine(initial, this);
    }

    @Override
    public final Modifier2 then(Modifier2 other) {
        return ModifierUtils.chain(this, other);
    }

    @Override
    public final boolean any(Invokable predicate) {
        return (Boolean) predicate.invoke(this);
    }

    @Override
    public final MeasureResult measure(MeasureScope scope, Measurable measurable, long constraints) {
        MutableStateCell insets = this.insetsState;
        int start = ((PaddingValues) insets.getValue()).calculateLeft(scope, scope.getLayoutDirection());
        int top = ((PaddingValues) insets.getValue()).calculateTop(scope);
        int end = ((PaddingValues) insets.getValue()).calculateRight(scope, scope.getLayoutDirection());
        int bottom = ((PaddingValues) insets.getValue()).calculateBottom(scope);
        
        int paddingHorizontal = start + end;
        int paddingVertical = top + bottom;
        
        // The child is measured against constraints offset by minus the total padding. With start
        // 10, end 10, top 4 and bottom 6, that is -20 horizontally and -10 vertically.
        long innerConstraints = ConstraintUtils.offsetConstraints(-paddingHorizontal, -paddingVertical, constraints);
        Placeable placeable = measurable.measure(innerConstraints);
        
        // The padding is added back and the result constrained to the original constraints. A 100
        // by 50 child with that padding reports 120 by 60 when those fit.
        int finalWidth = ConstraintUtils.constrainWidth(placeable.width + paddingHorizontal, constraints);
        int finalHeight = ConstraintUtils.constrainHeight(placeable.height + paddingVertical, constraints);
        
        // The placement block gets the child plus the start and top insets.
        Function1 placement = new PaddingPlacement(placeable, start, top, 0);
        return scope.layout(finalWidth, finalHeight, MapConstants.EMPTY, placement);
    }

    @Override
    public final int minIntrinsicWidth(NodeCoordinator coordinator, Measurable measurable, int height) {
        return CommonUtils.maxIntrinsicRowHeight(this, coordinator, measurable, height);
    }

    @Override
    public final int maxIntrinsicWidth(NodeCoordinator coordinator, Measurable measurable, int height) {
        return CommonUtils.minIntrinsicRowWidth(this, coordinator, measurable, height);
    }

    @Override
    public final int minIntrinsicHeight(NodeCoordinator coordinator, Measurable measurable, int height) {
        return CommonUtils.maxIntrinsicRowWidth(this, coordinator, measurable, height);
    }

    @Override
    public final int maxIntrinsicHeight(NodeCoordinator coordinator, Measurable measurable, int height) {
        return CommonUtils.minIntrinsicRowHeight(this, coordinator, measurable, height);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PaddingModifier)) {
            return false;
        }
        return Preconditions.equal(((PaddingModifier) other).padding, this.padding);
    }

    @Override
    public final int hashCode() {
        return this.padding.hashCode();
    }

    @Override
    public final void provideLocals(LocalScope scope) {
        PaddingValues localPadding = (PaddingValues) scope.getLocal(PaddingLocals.KEY);
        
        // The two states take the same values in opposite order: this padding comes first for
        // EffectiveInsets, the local one first for DirectionalPadding. Each call overwrites both
        // states.
        EffectiveInsets insets = new EffectiveInsets(this.padding, localPadding);
        this.insetsState.setValue(insets);
        
        DirectionalPadding direction = new DirectionalPadding(localPadding, this.padding);
        this.directionState.setValue(direction);
    }
}
