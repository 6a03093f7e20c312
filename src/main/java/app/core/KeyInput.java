/*
 * An immutable wrapper that passes one Android KeyEvent to a handler.
 */
package app.core;

import android.view.KeyEvent;

/**
 * A hardware key event handed to a key handler.
 */
public final class KeyInput {
    public final KeyEvent event;

    public KeyInput(KeyEvent event) {
        this.event = event;
    }
}
