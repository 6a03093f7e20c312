/*
 * An animator listener with two modes, chosen by the constructor. Mode 0 shows the view at the
 * start when visibleAtEnd is true, and makes it INVISIBLE at the end when visibleAtEnd is false.
 * Mode 1 moves a view that has overlapping rendering and no layer onto a hardware layer at the
 * start. At the end it resets alpha to 1 and clears the layer if it was the one that set it.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import java.util.WeakHashMap;

public final class ViewFadeListener extends AnimatorListenerAdapter {

    public final int mode;
    public boolean visibleAtEnd;
    public final View view;

    public ViewFadeListener(View view, boolean visibleAtEnd) {
        this.mode = 0;
        this.visibleAtEnd = visibleAtEnd;
        this.view = view;
    }

    /** Mode 1: a view with overlapping rendering is moved to a hardware layer while animating;
     * {@code visibleAtEnd} then records that {@link #onAnimationEnd} must reset the layer type. */
    public ViewFadeListener(View view) {
        this.mode = 1;
        this.visibleAtEnd = false;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (mode) {
            case 0:
                if (!visibleAtEnd) view.setVisibility(View.INVISIBLE);
                break;
            default:
                // Alpha returns to 1 whether or not the layer was changed.
                ViewAlphaUtils.helper.setAlpha(view, 1f);
                if (visibleAtEnd) view.setLayerType(View.LAYER_TYPE_NONE, null);
                break;
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        int i = mode;
        View view = this.view;
        switch (i) {
            case 0:
                if (visibleAtEnd) view.setVisibility(View.VISIBLE);
                break;
            default:
                WeakHashMap weakHashMap = ViewStateRegistry.tagMap;
                // Only a view with no layer yet (type 0, none) is moved, so a layer set elsewhere
                // is left alone at the end.
                if (view.hasOverlappingRendering() && view.getLayerType() == 0) {
                    visibleAtEnd = true;
                    // 2 is LAYER_TYPE_HARDWARE; visibleAtEnd is set just before it, so
                    // onAnimationEnd knows to reset the layer.
                    view.setLayerType(2, null);
                    break;
                }
                break;
        }
    }
}
