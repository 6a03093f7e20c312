/*
 * A base drawable offering updateState, which passes the drawable's current state array back to
 * Drawable.setState and returns its result.
 */
package app.core;

import android.graphics.drawable.Drawable;

/** A drawable that animates between its states. */
public abstract class StateAnimatedDrawable extends Drawable {
    /** Applies the current state; animate says whether the change may animate. */
    public boolean updateState(boolean animate) {
        return setState(getState());
    }
}
