/*
 * A Runnable that hands its stored view to AppUtils3.resetSkeleton on every run, on whichever
 * thread runs it.
 */
package app.core;

import android.view.View;

/**
 * The end action of a skeleton's fade-out: it resets the view, which hides it and restores its
 * alpha for the next show.
 */
public final class HideOnEnd implements Runnable {
    public final View view;
    public final int kind;

    public HideOnEnd(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        AppUtils3.resetSkeleton(view);
    }
}
