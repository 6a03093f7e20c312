/*
 * On every draw pass of the view tree, posts a DispatchRunnable2 carrying this listener to the
 * main-thread handler, so the work runs after the draw callback returns.
 */
package app.core;

import android.view.View;
import android.view.ViewTreeObserver;

public final class OnDrawPoster implements ViewTreeObserver.OnDrawListener {
    public final DrawWatcher wrapper;
    public final View view;

    public OnDrawPoster(DrawWatcher wrapper, View view) {
        this.wrapper = wrapper;
        this.view = view;
    }

    @Override
    public final void onDraw() {
        DispatchRunnable2 runnable = new DispatchRunnable2(20, this, this, false);
        MainThread.handler().post(runnable);
    }
}
