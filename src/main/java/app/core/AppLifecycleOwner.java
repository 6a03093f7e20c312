/*
 * Turns per-activity callbacks into one app-level lifecycle. Counts of started and resumed
 * activities drive a LifecycleStateRegistry, which is also what getLifecycle returns to observers.
 * pauseSent and stopSent record which event was sent last, so ON_START and ON_RESUME fire only on
 * a rise from zero, never twice in a row.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

/**
 * The lifecycle of the whole app: started while any activity is started, resumed while any is
 * resumed. The counts are kept by the activity callbacks that attach registers; pause and stop are
 * sent once the counts drop to zero, pause always ahead of stop.
 */
public class AppLifecycleOwner implements LifecycleOwner {
    public final LifecycleStateRegistry registry = new LifecycleStateRegistry(this);
    public int startedCount;
    public int resumedCount;
    /**
     * Both flags start true, matching a lifecycle that is not yet started or resumed, so the first
     * start and the first resume are delivered.
     */
    public boolean pauseSent = true;
    public boolean stopSent = true;

    @Override
    public Lifecycle getLifecycle() {
        return registry;
    }

    /**
     * Moves the lifecycle to created and counts the application's activities from now on, from
     * zero: a new application (a test's, in one JVM) starts with none.
     */
    public final void attach(Application application) {
        startedCount = 0;
        resumedCount = 0;
        pauseSent = true;
        stopSent = true;
        registry.handleEvent(Lifecycle.Event.ON_CREATE);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedCount++;
                // For example, starting A gives count 1 and sends ON_START; starting B while A is
                // still started gives 2 and sends nothing.
                if (startedCount == 1 && stopSent) {
                    registry.handleEvent(Lifecycle.Event.ON_START);
                    stopSent = false;
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                resumedCount++;
                if (resumedCount == 1 && pauseSent) {
                    registry.handleEvent(Lifecycle.Event.ON_RESUME);
                    pauseSent = false;
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                resumedCount--;
                // Only the last paused activity sends ON_PAUSE. pauseSent is set before the event,
                // so the flag is already true while observers handle it.
                if (resumedCount == 0) {
                    pauseSent = true;
                    registry.handleEvent(Lifecycle.Event.ON_PAUSE);
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedCount--;
                // This requires pauseSent so that ON_STOP never comes before ON_PAUSE. With one
                // activity, its pause drops resumedCount to 0 and sets pauseSent, so its stop then
                // sends ON_STOP.
                if (startedCount == 0 && pauseSent) {
                    registry.handleEvent(Lifecycle.Event.ON_STOP);
                    stopSent = true;
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
