/*
 * Holds a lazy list's measure settings, its state, direction, padding, item provider,
 * arrangements, alignments, scope, graphics and sticky placement, and is called with a measure
 * scope and constraints.
 */
package app.core;

/**
 * How a lazy list measures and places its items: its state, direction, padding, item provider,
 * arrangements and alignments. Called with the measure scope and the constraints, it gives the
 * state the list was measured for.
 */
public final class ListMeasurePolicy implements Callable2 {
    /**
     * The same object that invoke returns.
     */
    public final ListState state;
    public final boolean isVertical;
    public final ContentPadding contentPadding;
    public final ProviderSupplier itemProvider;
    public final VerticalArrangement verticalArrangement;
    public final HorizontalArrangement horizontalArrangement;
    public final CoroutineScopeHandle scope;
    public final GraphicsProvider graphics;
    public final StickyPlacement stickyPlacement;
    public final HorizontalAlignment horizontalAlignment;
    public final VerticalAlignment verticalAlignment;

    public ListMeasurePolicy(ListState state, boolean isVertical, ContentPadding contentPadding, ProviderSupplier itemProvider, VerticalArrangement verticalArrangement, HorizontalArrangement horizontalArrangement, CoroutineScopeHandle scope, GraphicsProvider graphics, StickyPlacement stickyPlacement, HorizontalAlignment horizontalAlignment, VerticalAlignment verticalAlignment) {
        this.state = state;
        this.isVertical = isVertical;
        this.contentPadding = contentPadding;
        this.itemProvider = itemProvider;
        this.verticalArrangement = verticalArrangement;
        this.horizontalArrangement = horizontalArrangement;
        this.scope = scope;
        this.graphics = graphics;
        this.stickyPlacement = stickyPlacement;
        this.horizontalAlignment = horizontalAlignment;
        this.verticalAlignment = verticalAlignment;
    }

    @Override
    public Object invoke(Object measureScope, Object constraints) {
        // Neither the measure scope nor the constraints change the result: every call returns this
        // same state object.
        return state;
    }
}
