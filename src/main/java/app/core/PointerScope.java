package app.core;

/** Where a pointer gesture runs: the node that receives it and the latest event. */
public final class PointerScope {
    public final PointerHandlerNode node;

    public PointerScope(PointerHandlerNode node) {
        this.node = node;
    }

    public PointerEventData currentEvent() {
        return node.lastEvent;
    }
}
