/*
 * Runs one of four delayed UI steps of the review hub fragment, chosen by kind, so one Runnable
 * class can be posted with different delays. It works on the fragment's views and on its
 * pillAnimator field. Every case returns at once, so one kind never falls through into another.
 */
package app.core;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

/**
 * The delayed steps of the review hub, told apart by {@code kind}: 0 hides the fullscreen chrome,
 * 1 fades out the inline play and maximize buttons, 2 hides the chrome once its fade has ended,
 * 3 starts the pulse of the watermark pill.
 */
public final class ReviewRunnable implements Runnable {
    public final ReviewHubFragment fragment;
    public final int kind;

    public ReviewRunnable(ReviewHubFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        ReviewHubFragment f = fragment;
        switch (kind) {
            case 0:
                f.hideFullscreenChrome();
                return;
            case 1:
                ReviewHubFragment.animateVisibility(f.playButton, false);
                ReviewHubFragment.animateVisibility(f.maximizeButton, false);
                return;
            case 2:
                // The chrome view may be gone by the time the delay ends, so a null view is
                // skipped rather than dereferenced.
                if (f.fullscreenChrome != null) {
                    f.fullscreenChrome.setVisibility(View.GONE);
                }
                return;
            case 3:
                View pill = f.watermarkPill;
                // With no pill view, or once the fragment is no longer added, starting the pulse
                // would animate a detached view, so the step does nothing.
                if (pill == null || !f.isAdded()) {
                    return;
                }
                // A gentle endless pulse draws the eye to the pill; onDestroyView cancels it.
                ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(pill,
                        PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f, 1.08f),
                        PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f, 1.08f));
                // 700 ms in each direction with REVERSE repeats gives a 1.4 s cycle that grows
                // from scale 1.0 to 1.08 and shrinks back.
                animator.setDuration(700L);
                animator.setRepeatCount(ObjectAnimator.INFINITE);
                animator.setRepeatMode(ObjectAnimator.REVERSE);
                // The animator is stored on the fragment before it starts because INFINITE repeats
                // never end on their own; only a later cancel stops it.
                f.pillAnimator = animator;
                animator.start();
                return;
            // Any other kind does nothing.
            default:
                return;
        }
    }
}
