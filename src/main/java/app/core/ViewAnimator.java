/*
 * Wraps a view's property animator behind a weak reference. Every call fetches the view again and
 * does nothing once the view is gone, while the setters still return this so chains keep going.
 */
package app.core;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * The property animation of one view, run through {@link View#animate()}. The view is held weakly,
 * so a view that is gone is skipped.
 */
public final class ViewAnimator {
    public final WeakReference<View> viewRef;

    public ViewAnimator(View view) {
        this.viewRef = new WeakReference<>(view);
    }

    public ViewAnimator setDuration(long durationMs) {
        View view = viewRef.get();
        if (view != null) {
            // animate() hands back the view's single animator, so settings made through separate
            // calls add up on it.
            view.animate().setDuration(durationMs);
        }
        return this;
    }

    public void cancel() {
        View view = viewRef.get();
        if (view != null) {
            view.animate().cancel();
        }
    }

    public ViewAnimator setListener(AnimatorListener listener) {
        View view = viewRef.get();
        if (view != null) {
            view.animate().setListener(listener);
        }
        return this;
    }
}
