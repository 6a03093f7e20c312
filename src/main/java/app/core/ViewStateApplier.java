/*
 * Applies a final state to a fragment's view: REMOVED detaches it from its parent, and any other
 * value goes to setVisibility.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;

/** Puts a fragment's view into the final state of an operation. */
public final class ViewStateApplier {
    /** The state that takes the view out of its parent. */
    public static final int REMOVED = -1;

    private ViewStateApplier() {
    }

    public static void apply(View view, int state) {
        // A null view is left alone for every state.
        if (view == null) {
            return;
        }
        if (state == REMOVED) {
            // Only a ViewGroup parent can remove the view; a view with no such parent stays where
            // it is.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        } else {
            view.setVisibility(state);
        }
    }
}
