package app.core;

import androidx.lifecycle.LifecycleObserver;

/**
 * Marker for objects that observe a lifecycle; it is AndroidX's {@link LifecycleObserver} under
 * the name the callers use.
 */
public interface LifecycleAware extends LifecycleObserver {
}
