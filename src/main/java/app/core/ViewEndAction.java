/*
 * Posted as an animation's end action. Any kind but 1 gives INVISIBLE, which keeps the view's
 * space in the layout, while GONE frees it.
 */
package app.core;

import android.view.View;

/**
 * Runs at the end of a view's animation. Kind 1 takes the faded-out view out of the layout (GONE);
 * kind 0 only makes it invisible.
 */
public final class ViewEndAction implements Runnable {
    public final View view;
    public final int kind;

    public ViewEndAction(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        view.setVisibility(kind == 1 ? View.GONE : View.INVISIBLE);
    }
}
