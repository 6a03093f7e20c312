/*
 * Holds the state of a text field's floating toolbar: the host view, the action mode while it is
 * shown, and one Callback whose anchor rect and action functions the menu reads. Only stores
 * state; no method here shows or hides the toolbar.
 */
package app.core;

import android.view.ActionMode;
import android.view.View;

import kotlin.jvm.functions.Function0;

/**
 * The floating text toolbar of a text field: {@code a} is the view that starts its action mode,
 * {@code b} the action mode while it is shown, {@code c} the callback that builds its menu and
 * {@code d} its status.
 */
public final class AndroidTextToolbar {

    /** What the toolbar offers: the rect it floats over and the actions (null when not offered). */
    public static final class Callback {
        /**
         * Starts as the empty rect until the toolbar is given one to float over.
         */
        public LayoutRect y = LayoutRect.ZERO;
        /** Copy. */
        public Function0<?> H;
        /** Paste. */
        public Function0<?> I;
        /** Cut. */
        public Function0<?> J;
        /** Select all. */
        public Function0<?> K;
        /** Autofill. */
        public Function0<?> L;
    }

    public final View a;
    /**
     * Null whenever the toolbar is not showing.
     */
    public ActionMode b;
    /**
     * Created once with the toolbar, so its actions are updated in place rather than replaced.
     */
    public final Callback c = new Callback();
    /**
     * Null until a status is first set.
     */
    public TextToolbarStatus d;

    public AndroidTextToolbar(View a) {
        this.a = a;
    }
}
