/*
 * A listener attached to one ViewPropertyAnimator of a change animation. When the animation ends,
 * it detaches itself, restores the view and reports back to the MoveFadeAnimator.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

/**
 * Ends one side of a change animation: which 0 is the old holder, 1 the new one. The view is put
 * back, the holder leaves the running list and the animator finishes when all are done.
 */
public final class ChangeAnimListener extends AnimatorListenerAdapter {
    private final MoveFadeAnimator animator;
    private final ChangeRecord change;
    private final ViewPropertyAnimator animation;
    private final View view;
    private final int which;

    public ChangeAnimListener(MoveFadeAnimator animator, ChangeRecord change, ViewPropertyAnimator animation, View view, int which) {
        this.animator = animator;
        this.change = change;
        this.animation = animation;
        this.view = view;
        this.which = which;
    }

    @Override
    public void onAnimationEnd(Animator a) {
        // Detached first, because a view's property animator is reused, and this listener must not
        // fire for a later animation on the same view.
        animation.setListener(null);
        // Full alpha and zero translation, so a recycled view doesn't keep a faded or shifted
        // state.
        view.setAlpha(1.0f);
        view.setTranslationX(0.0f);
        view.setTranslationY(0.0f);
        // which selects the holder: 0 removes oldHolder, and any other value removes newHolder.
        animator.changeAnimations.remove(which == 0 ? change.oldHolder : change.newHolder);
        // Called after the removal, so the animator already sees this holder as done.
        animator.dispatchFinishedWhenDone();
    }
}
