/*
 * Casts its argument to a KeyEvent, so any other type throws ClassCastException, and returns the
 * Ctrl state boxed.
 */
package app.core;

import android.view.KeyEvent;

/**
 * Tells whether a key event holds the shortcut modifier (Ctrl).
 */
public final class ModifierPredicate implements Invokable {
    @Override
    public Object apply(Object arg) {
        return Boolean.valueOf(((KeyEvent) arg).isCtrlPressed());
    }
}
