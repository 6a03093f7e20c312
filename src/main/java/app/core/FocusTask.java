/*
 * A Runnable meant for posting; when run, it asks the input method manager to show the keyboard
 * for view with no flags.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Posted to a focused view: kind 2 shows the keyboard for it.
 */
public final class FocusTask implements Runnable {
    public final View view;
    public final int kind;

    public FocusTask(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // A context without the service yields null, and then nothing happens.
        if (manager != null) {
            manager.showSoftInput(view, 0);
        }
    }
}
