/*
 * A Runnable chosen by kind: only kind 6 acts, and every other kind runs as a no-op.
 */
package app.core;

import android.view.View;

/**
 * Work posted to a view to run once it is laid out, chosen by kind: 6 scrolls the text style
 * sheet's controls back to their top when the sheet opens.
 */
public final class DeferredViewTask implements Runnable {
    public final Object owner;
    public final int kind;
    public final View view;

    public DeferredViewTask(Object owner, int kind, View view) {
        this.owner = owner;
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void run() {
        if (kind == 6) {
            // scrollTo(0, 0) sets both axes, so any horizontal scroll is reset as well.
            view.scrollTo(0, 0);
        }
    }
}
