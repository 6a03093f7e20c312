/*
 * Maps key events to the same action codes as KeyEventHelper, but with its own constants and with
 * the key packed by BackgroundTrace.toKey.
 */
package app.core;

import android.view.KeyEvent;

/**
 * Reads the key and its action type out of an Android key event.
 */
public final class KeyEvents {
    /** Action type of an unknown event. */
    public static final int UNKNOWN = 0;
    /** Action type of a key release. */
    public static final int UP = 1;
    /** Action type of a key press. */
    public static final int DOWN = 2;

    private KeyEvents() {
    }

    public static long getKey(KeyEvent event) {
        // Packing is left to BackgroundTrace.toKey, so the result matches keys built there.
        return BackgroundTrace.toKey(event.getKeyCode());
    }

    public static int getKeyAction(KeyEvent event) {
        // Any action other than a press or a release, such as ACTION_MULTIPLE, gives UNKNOWN (0).
        switch (event.getAction()) {
            case KeyEvent.ACTION_DOWN:
                return DOWN;
            case KeyEvent.ACTION_UP:
                return UP;
            default:
                return UNKNOWN;
        }
    }
}
