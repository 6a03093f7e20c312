/*
 * Converts Android key events into the packed key and a small action code that input nodes
 * compare.
 */
package app.core;

import android.view.KeyEvent;

/** Reads the key and the type of a key event as the input nodes compare them. */
public final class KeyEventHelper {
    public static final int TYPE_UNKNOWN = 0;
    public static final int TYPE_KEY_UP = 1;
    public static final int TYPE_KEY_DOWN = 2;

    private KeyEventHelper() {
    }

    /** The key code, in the upper 32 bits as the key maps pack it. */
    public static long getKey(KeyEvent event) {
        // Shifts the code into the high 32 bits, so KEYCODE_A (29) becomes 29L << 32; casting to
        // long first keeps the shift from overflowing an int.
        return ((long) event.getKeyCode()) << 32;
    }

    public static int getType(KeyEvent event) {
        // Actions other than down and up, such as ACTION_MULTIPLE, map to TYPE_UNKNOWN.
        switch (event.getAction()) {
            case KeyEvent.ACTION_DOWN:
                return TYPE_KEY_DOWN;
            case KeyEvent.ACTION_UP:
                return TYPE_KEY_UP;
            default:
                return TYPE_UNKNOWN;
        }
    }
}
