/*
 * Cancels a skeleton's repeating alpha animator when Android detaches the view from its window,
 * finding the animator in the view's tag.
 */
package app.core;

import android.animation.ObjectAnimator;
import android.view.View;

import com.brarolor.audiostatusmaker.R;

/**
 * Stops a skeleton view's pulse when the view leaves the window, so the repeating animator does
 * not outlive it; the kind tells the callers' listeners apart.
 */
public final class SkeletonDetachListener implements View.OnAttachStateChangeListener {
    public final int kind;

    public SkeletonDetachListener(int kind) {
        this.kind = kind;
    }

    /**
     * Attach needs no work, because this listener only stops a pulse and never starts one.
     */
    @Override
    public void onViewAttachedToWindow(View view) {
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        Object pulse = view.getTag(R.id.skeleton_pulse);
        if (pulse instanceof ObjectAnimator) {
            ((ObjectAnimator) pulse).cancel();
        }
        // The tag is cleared even when it held no animator, so a detached view keeps no reference
        // to a pulse.
        view.setTag(R.id.skeleton_pulse, null);
    }
}
