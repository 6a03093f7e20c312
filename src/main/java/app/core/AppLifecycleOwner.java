package app.core;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

/**
 * The lifecycle of the whole app: started while any activity is started, resumed while any is
 * resumed. The counts are kept by the activity callbacks; pause and stop are sent once the counts
 * drop to zero, pause always ahead of stop.
 */
public class AppLifecycleOwner implements LifecycleOwner {
    public final LifecycleStateRegistry registry = new LifecycleStateRegistry(this);
    public int startedCount;
    public int resumedCount;
    public boolean pauseSent = true;
    public boolean stopSent = true;

    @Override
    public Lifecycle getLifecycle() {
        return registry;
    }
}
