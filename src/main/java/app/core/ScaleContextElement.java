/*
 * Context element stored under ProrationConfig.KEY that carries a ScaleFactor starting at 1.0. Key
 * lookup, removal and merging are delegated to ContextElements.
 */
package app.core;

public final class ScaleContextElement implements ScaleContext, ScaleTarget {
    public final ScaleFactor scale;

    public ScaleContextElement() {
        this.scale = new ScaleFactor(1.0f);
    }

    @Override
    public final Identifiable minusKey(ItemKey itemKey) {
        return ContextElements.getKeyOrEmpty(this, itemKey);
    }

    @Override
    public final Keyed get(ItemKey itemKey) {
        return ContextElements.filterByKey(this, itemKey);
    }

    @Override
    public final Identifiable plus(Identifiable identifiable) {
        return ContextElements.mergeContext(this, identifiable);
    }

    @Override
    public final ItemKey getKey() {
        return ProrationConfig.KEY;
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
        // Folding a single element applies the operation once, with this element as the second
        // argument.
        return operation.combine(initial, this);
    }

    @Override
    public final ScaleFactor getScale() {
        return this.scale;
    }

    @Override
    public final float getValue() {
        // Reads the factor's current value rather than the initial 1.0.
        return this.scale.current();
    }
}
