/*
 * Wraps one framework call that asks for insets again and adds a null check; the class holds no
 * state.
 */
package app.core;

import android.view.View;

/**
 * Asks the framework for a new window insets pass.
 */
public final class InsetsDispatcher {

    /**
     * Private, so no instances can be made and only the static method is used.
     */
    private InsetsDispatcher() {
    }

    /**
     * Requests that insets be dispatched to the view again, so its listener runs without waiting
     * for the next layout change. A null view is ignored.
     */
    public static void requestInsets(View view) {
        if (view != null) {
            view.requestApplyInsets();
        }
    }
}
