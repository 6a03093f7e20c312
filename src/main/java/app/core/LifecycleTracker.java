/*
 * Follows activity callbacks to spot the app coming back from the background. It shares an
 * AtomicBoolean with the code that sets it when the app goes to the background, and whichever of
 * an activity's create or start comes first clears it and tells the monitor once.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Tells the connectivity monitor when the app comes back to the foreground: the first activity
 * started after the app went to the background clears the shared flag and triggers a check.
 */
public final class LifecycleTracker implements Application.ActivityLifecycleCallbacks {
    public final MultiRoleHolder monitor;
    /**
     * Shared with whatever code marks the app as gone to the background; this class only clears
     * it.
     */
    public final AtomicBoolean inBackground;

    public LifecycleTracker(MultiRoleHolder monitor, AtomicBoolean inBackground) {
        this.monitor = monitor;
        this.inBackground = inBackground;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // compareAndSet lets exactly one caller turn true into false, so create then start of the
        // same activity calls the monitor once, not twice.
        if (inBackground.compareAndSet(true, false)) {
            monitor.onAppForegrounded();
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Also checked on start, because an activity that is only restarted, not created, still
        // brings the app to the foreground.
        if (inBackground.compareAndSet(true, false)) {
            monitor.onAppForegrounded();
        }
    }

    /**
     * Resume, pause, stop, save and destroy need no action here.
     */
    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
