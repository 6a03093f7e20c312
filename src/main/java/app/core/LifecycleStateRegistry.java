/*
 * A lifecycle registry whose handleEvent moves its state on by one lifecycle event and tells its
 * observers.
 */
package app.core;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * The lifecycle registry of an owner: handleEvent moves it on by a lifecycle event.
 */
public class LifecycleStateRegistry extends LifecycleRegistry {

    public LifecycleStateRegistry(LifecycleOwner owner) {
        super(owner);
    }

    /**
     * handleEvent only calls the inherited handleLifecycleEvent, so the registry's own rules for
     * events and threads apply.
     */
    public final void handleEvent(Lifecycle.Event event) {
        handleLifecycleEvent(event);
    }
}
