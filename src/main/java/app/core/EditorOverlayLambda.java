/*
 * Captures EditorOverlay's arguments and replays the call when combine runs with a render scope.
 * The changed flags are recomputed from the captured value with its lowest bit set, and the
 * defaults are passed on unchanged. Each call returns NoResult.INSTANCE.
 */
package app.core;

public final class EditorOverlayLambda extends AbstractFunction implements BinaryCombiner {
    public final OverlayState $state;
    public final Supplier2 $onBrushStart;
    public final OverlayActions $onClosePositive;
    public final UiModifier $modifier;
    public final int $$changed;
    public final int $$default;

    public EditorOverlayLambda(OverlayState state, Supplier2 onBrushStart, OverlayActions onClosePositive, UiModifier modifier, int i, int i2) {
        super(2);
        this.$state = state;
        this.$onBrushStart = onBrushStart;
        this.$onClosePositive = onClosePositive;
        this.$modifier = modifier;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override // app.core.BinaryCombiner
    public final Object combine(Object obj, Object obj2) {
        RenderScope renderScope = (RenderScope) obj;
        ((Number) obj2).intValue();
        // Example: captured flags 4 become 5 before GroupFlags.update.
        int changed = GroupFlags.update(this.$$changed | 1);
        int defaults = this.$$default;
        EditorOverlayKt.EditorOverlay(this.$state, this.$onBrushStart, this.$onClosePositive, this.$modifier, renderScope, changed, defaults);
        return NoResult.INSTANCE;
    }
}
