/*
 * Holds one pointer input handler in a mutable field, set by the constructor and replaceable
 * later.
 */
package app.core;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

/**
 * A node that runs pointer input code ({@code V}) with itself as the receiver.
 */
public final class SuspendingPointerInputNode {
    public PointerInputEventHandler V;

    public SuspendingPointerInputNode(PointerInputEventHandler V) {
        this.V = V;
    }
}
