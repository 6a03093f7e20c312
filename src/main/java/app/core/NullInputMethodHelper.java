/*
 * An input-method helper that does nothing: it never clears a served view and returns null for
 * both lock and served view.
 */
package app.core;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class NullInputMethodHelper extends InputMethodHelper {

    /**
     * Shared single instance; the class holds no state.
     */
    public static final NullInputMethodHelper INSTANCE = new NullInputMethodHelper();

    @Override
    public boolean clearServedView(InputMethodManager inputMethodManager) {
        return false;
    }

    @Override
    public Object getLock(InputMethodManager inputMethodManager) {
        return null;
    }

    @Override
    public View getServedView(InputMethodManager inputMethodManager) {
        return null;
    }
}
