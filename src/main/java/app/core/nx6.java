package app.core;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

/**
 * A node that runs pointer input code ({@code V}) with itself as the receiver.
 */
public final class nx6 {
    public PointerInputEventHandler V;

    public nx6(PointerInputEventHandler V) {
        this.V = V;
    }
}
