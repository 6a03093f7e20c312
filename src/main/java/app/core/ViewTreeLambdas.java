/*
 * Two shared function objects for walking up a view tree, chosen by mode. Mode 0 steps from a view
 * to its parent, and every other mode reads the back-press dispatcher owner tag. Both return null
 * to end a walk.
 */
package app.core;

import android.view.View;

import androidx.activity.OnBackPressedDispatcherOwner;

import com.brarolor.audiostatusmaker.R;

/**
 * Steps of a walk up a view tree: {@link #PARENT} gives a view's parent when it is a view (else
 * null), {@link #OWNER} the back-press dispatcher owner set on the view, if any.
 */
public final class ViewTreeLambdas implements kotlin.jvm.functions.Function1<Object, Object> {
    public static final ViewTreeLambdas PARENT = new ViewTreeLambdas(0);
    public static final ViewTreeLambdas OWNER = new ViewTreeLambdas(1);

    public final int mode;

    public ViewTreeLambdas(int mode) {
        this.mode = mode;
    }

    @Override
    public Object invoke(Object value) {
        // The argument must be a View; any other object fails this cast.
        View view = (View) value;
        if (mode == 0) {
            // A parent that is not a View, as at the top of the tree, gives null.
            return view.getParent() instanceof View ? view.getParent() : null;
        }
        Object owner = view.getTag(R.id.view_tree_on_back_pressed_dispatcher_owner);
        // A tag of any other type counts as absent.
        return owner instanceof OnBackPressedDispatcherOwner ? owner : null;
    }
}
