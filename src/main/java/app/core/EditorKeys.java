/*
 * Computes once, when the class loads, the lookup codes for the Android key codes that the text
 * editor's key tables match. The keys are letters, editing keys, arrows, paging keys and clipboard
 * keys. Each constant is BackgroundTrace.toKey applied to a KeyEvent code, so a table can match a
 * pressed key only after converting it the same way.
 */
package app.core;

import android.view.KeyEvent;

/**
 * The keys that the text editor's key tables look up, as BackgroundTrace.toKey codes.
 */
public final class EditorKeys {
    public static final long A = BackgroundTrace.toKey(KeyEvent.KEYCODE_A);
    public static final long BACKSLASH = BackgroundTrace.toKey(KeyEvent.KEYCODE_BACKSLASH);
    /**
     * Android names the backspace key KEYCODE_DEL. The key that deletes forward is
     * KEYCODE_FORWARD_DEL, which is mapped to DELETE below.
     */
    public static final long BACKSPACE = BackgroundTrace.toKey(KeyEvent.KEYCODE_DEL);
    public static final long C = BackgroundTrace.toKey(KeyEvent.KEYCODE_C);
    public static final long COPY = BackgroundTrace.toKey(KeyEvent.KEYCODE_COPY);
    public static final long CUT = BackgroundTrace.toKey(KeyEvent.KEYCODE_CUT);
    /**
     * This is the forward delete key, distinct from BACKSPACE above even though its name says
     * DELETE.
     */
    public static final long DELETE = BackgroundTrace.toKey(KeyEvent.KEYCODE_FORWARD_DEL);
    public static final long DIRECTION_DOWN = BackgroundTrace.toKey(KeyEvent.KEYCODE_DPAD_DOWN);
    public static final long DIRECTION_LEFT = BackgroundTrace.toKey(KeyEvent.KEYCODE_DPAD_LEFT);
    public static final long DIRECTION_RIGHT = BackgroundTrace.toKey(KeyEvent.KEYCODE_DPAD_RIGHT);
    public static final long DIRECTION_UP = BackgroundTrace.toKey(KeyEvent.KEYCODE_DPAD_UP);
    public static final long ENTER = BackgroundTrace.toKey(KeyEvent.KEYCODE_ENTER);
    public static final long H = BackgroundTrace.toKey(KeyEvent.KEYCODE_H);
    public static final long INSERT = BackgroundTrace.toKey(KeyEvent.KEYCODE_INSERT);
    public static final long MOVE_END = BackgroundTrace.toKey(KeyEvent.KEYCODE_MOVE_END);
    public static final long MOVE_HOME = BackgroundTrace.toKey(KeyEvent.KEYCODE_MOVE_HOME);
    /**
     * The keypad's enter has its own code, separate from ENTER, so a table that should react to
     * both must list both.
     */
    public static final long NUMPAD_ENTER = BackgroundTrace.toKey(KeyEvent.KEYCODE_NUMPAD_ENTER);
    public static final long PAGE_DOWN = BackgroundTrace.toKey(KeyEvent.KEYCODE_PAGE_DOWN);
    public static final long PAGE_UP = BackgroundTrace.toKey(KeyEvent.KEYCODE_PAGE_UP);
    public static final long PASTE = BackgroundTrace.toKey(KeyEvent.KEYCODE_PASTE);
    public static final long TAB = BackgroundTrace.toKey(KeyEvent.KEYCODE_TAB);
    public static final long V = BackgroundTrace.toKey(KeyEvent.KEYCODE_V);
    public static final long X = BackgroundTrace.toKey(KeyEvent.KEYCODE_X);
    public static final long Y = BackgroundTrace.toKey(KeyEvent.KEYCODE_Y);
    public static final long Z = BackgroundTrace.toKey(KeyEvent.KEYCODE_Z);

    /**
     * The private constructor keeps the class from being made; it only holds constants.
     */
    private EditorKeys() {
    }
}
