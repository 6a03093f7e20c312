/*
 * Bundles a view with its animator, transform listener and end action; running and startTime start
 * at false and 0 until set elsewhere.
 */
package app.core;

import android.animation.ValueAnimator;
import android.view.View;

public final class ViewAnimationHolder {
    public final View view;
    public ValueAnimator animator;
    public final ViewTransform listener;
    public Runnable endAction;
    public boolean running;
    public long startTime;

    public ViewAnimationHolder(View view, ValueAnimator animator, ViewTransform listener, Runnable endAction) {
        this.view = view;
        this.animator = animator;
        this.listener = listener;
        this.endAction = endAction;
    }
}
