/*
 * Drives the loading skeleton's visibility and a looping alpha pulse, keeping the one running
 * animator in the view's tag so that start and reset can find and cancel it. startSkeletonPulse
 * cancels any earlier pulse before creating a new one, so repeated calls never stack animators.
 * resetSkeleton cancels the pulse, restores full alpha and removes the view from layout. Both
 * methods ignore a null view.
 */
package app.core;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

/**
 * The shimmer skeleton shown while a list loads: the view pulses in and out while it is shown,
 * until it is reset, which stops the pulse and hides the view.
 */
public final class SkeletonViews {
    /** The tag under which a skeleton keeps its running pulse. */
    private static final int R_ID_PULSE = com.brarolor.audiostatusmaker.R.id.skeletonPulse;

    private SkeletonViews() {
    }

    /** Shows the skeleton and starts its pulse; a running pulse is restarted. */
    public static void startSkeletonPulse(View skeleton) {
        if (skeleton == null) {
            return;
        }
        // Cancelling first means a second start restarts the pulse rather than running two
        // animators against the same alpha.
        resetAnimation(skeleton);
        skeleton.setVisibility(View.VISIBLE);
        // The pulse fades from full opacity to 0.4; with REVERSE and INFINITE repeats, one cycle
        // out and back takes 1600 ms.
        ObjectAnimator pulse = ObjectAnimator.ofFloat(skeleton, View.ALPHA, 1.0F, 0.4F);
        pulse.setDuration(800L);
        pulse.setRepeatMode(ValueAnimator.REVERSE);
        pulse.setRepeatCount(ValueAnimator.INFINITE);
        // The pulse ends by itself once the skeleton is no longer shown (hidden or detached).
        pulse.addUpdateListener(animation -> {
            if (!skeleton.isShown()) {
                animation.cancel();
            }
        });
        // Storing the animator in the tag is what lets resetAnimation cancel it later.
        skeleton.setTag(R_ID_PULSE, pulse);
        pulse.start();
    }

    /** Stops the pulse and hides the skeleton. */
    public static void resetSkeleton(View skeleton) {
        if (skeleton == null) {
            return;
        }
        resetAnimation(skeleton);
        // Cancelling can leave alpha anywhere between 1.0 and 0.4, so it is set back to 1.0 and
        // the view is not left half-faded.
        skeleton.setAlpha(1.0F);
        skeleton.setVisibility(View.GONE);
    }

    private static void resetAnimation(View skeleton) {
        Object running = skeleton.getTag(R_ID_PULSE);
        // ValueAnimator is the supertype of ObjectAnimator, so any stored pulse matches; any other
        // tag value is only cleared.
        if (running instanceof ValueAnimator) {
            ((ValueAnimator) running).cancel();
        }
        skeleton.setTag(R_ID_PULSE, null);
    }
}
