/*
 * On each animation frame, passes the animator's current fraction and both views to the owning
 * controller, which updates them. The listener keeps no state between frames.
 */
package app.core;

import android.animation.ValueAnimator;
import android.view.View;

public final class ViewCrossfadeListener implements ValueAnimator.AnimatorUpdateListener {
    public final View fromView;
    public final CrossfadeController owner;
    public final View toView;

    public ViewCrossfadeListener(CrossfadeController owner, View fromView, View toView) {
        this.owner = owner;
        this.fromView = fromView;
        this.toView = toView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        View view = this.toView;
        float animatedFraction = animation.getAnimatedFraction();
        this.owner.update(this.fromView, view, animatedFraction);
    }
}
