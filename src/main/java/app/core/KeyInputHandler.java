package app.core;

import android.view.KeyEvent;

/** A node that takes key events while it or a child has focus. */
public interface KeyInputHandler {

    /** Handles the event after the children had it; answers whether it was consumed. */
    boolean onKeyEvent(KeyEvent event);

    /** Handles the event before the children have it; answers whether it was consumed. */
    boolean onPreviewKeyEvent(KeyEvent event);

    /** Whether key input changes invalidate the node on their own. */
    boolean isKeyInputHandled();
}
