/*
 * Stores every event it sees as lastEvent, whatever its pass, and forwards only Main-pass events
 * to its block, each inside a newly made PointerScope, so scope state does not carry over between
 * events; cancellation clears the stored event and tells the block.
 */
package app.core;

/**
 * A node that hands the pointer events of its main pass to a gesture block, and tells the block
 * when the gesture is cancelled.
 */
public final class PointerHandlerNode extends Node {
    public final Object key1;
    public final Object key2;
    public final PointerInputBlock block;
    public PointerEventData lastEvent;

    public PointerHandlerNode(Object key1, Object key2, PointerInputBlock block) {
        this.key1 = key1;
        this.key2 = key2;
        this.block = block;
    }

    public void handlePointerEvent(PointerEventData event, PointerPass pass, long bounds) {
        lastEvent = event;
        if (pass == PointerPass.Main) {
            block.onEvent(new PointerScope(this), event);
        }
    }

    public void cancelPointerInput() {
        lastEvent = null;
        block.onCancel();
    }
}
