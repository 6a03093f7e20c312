/*
 * Routes pointer input for this node to a delegated pointer-input handler and records focus state.
 * The constructor builds the handler from a block tagged 3 that refers back to this node and
 * registers it with addDelegate, so pointer events and cancellation are forwarded to that one
 * delegate. Density and view-configuration changes cancel any input in progress, and the touch
 * bounds are widened by fixed insets converted to pixels with the layout node's density.
 */
package app.core;

public final class HandwritingPointerNode extends DelegatingNodeBase implements PlaybackController, FocusEventNode, FocusRequestNode {
    public Supplier2 callbacks;
    public final PointerInputHandlerNode delegate;
    /**
     * Updated only by onFocusEvent, so it reflects the latest focus event delivered to this node.
     */
    public boolean hasFocus;

    public HandwritingPointerNode(Supplier2 supplier) {
        this.callbacks = supplier;
        PointerInputBlock block = new PointerInputBlock(3, this);
        PointerEventData emptyEvent = PointerEventDefaults.emptyEvent;
        PointerInputHandlerNode pointerNode = new PointerInputHandlerNode(null, null, block);
        // Registering the handler as a delegate ties it into the node tree before it is kept as
        // the forwarding target.
        addDelegate(pointerNode);
        this.delegate = pointerNode;
    }

    @Override
    public final boolean interceptOutOfBoundsChildEvents() {
        return false;
    }

    @Override
    public final boolean sharePointerInputWithSiblings() {
        return false;
    }

    @Override
    public final void onDensityChange() {
        onCancelPointerInput();
    }

    @Override
    public final void onPointerEvent(PointerEventData event, PointerPass pass, long bounds) {
        this.delegate.onPointerEvent(event, pass, bounds);
    }

    @Override
    public final long getTouchBoundsExpansion() {
        DpInsets offsets = androidx.compose.foundation.text.handwriting.a.a;
        ScreenDensity density = NodeTree.requireLayoutNode(this).density;
        int expansionDefault = ExpansionDefaults.empty;
        // Each inset is rounded to whole pixels, then packed in start, top, end, bottom order.
        return Scheduler.packExpansion(density.roundToPx(offsets.start), density.roundToPx(offsets.top), density.roundToPx(offsets.end), density.roundToPx(offsets.bottom));
    }

    @Override
    public final void onViewConfigurationChange() {
        onCancelPointerInput();
    }

    @Override
    public final void onFocusEvent(FocusStateInfo focusState) {
        this.hasFocus = focusState.isFocused();
    }

    @Override
    public final void onCancelPointerInput() {
        this.delegate.onCancelPointerInput();
    }
}
