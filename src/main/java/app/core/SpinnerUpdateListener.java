/*
 * On each animator frame, copies the animated value into the spinner's progress and invalidates
 * the spinner so it redraws.
 */
package app.core;

import android.animation.ValueAnimator;

/**
 * Moves a loading spinner on with its animator and redraws it.
 */
public final class SpinnerUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final LoadingSpinner spinner;

    public SpinnerUpdateListener(int kind, LoadingSpinner spinner) {
        this.kind = kind;
        this.spinner = spinner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs a Float value; an animator of another value type throws
        // ClassCastException here.
        spinner.progress = (float) animation.getAnimatedValue();
        spinner.invalidate();
    }
}
