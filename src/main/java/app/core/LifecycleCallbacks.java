package app.core;

import android.app.Application;

/**
 * Callbacks that follow every activity of the application; unregistered when no longer needed.
 */
public interface LifecycleCallbacks extends Application.ActivityLifecycleCallbacks {
}
