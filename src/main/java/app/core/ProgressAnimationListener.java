package app.core;

import android.animation.ValueAnimator;

import com.brarolor.audiostatusmaker.view.ProgressBorderView;

/**
 * Moves a progress view on with its animator. Kind 5: the indeterminate sweep of a
 * {@link ProgressBorderView}, whose offset along the border follows the animated fraction.
 */
public final class ProgressAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public ProgressAnimationListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (kind == 5) {
            ProgressBorderView view = (ProgressBorderView) target;
            view.indeterminateOffset = (float) animation.getAnimatedValue();
            view.invalidate();
        }
    }
}
