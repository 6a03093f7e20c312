/*
 * Cancels a coroutine context once its lifecycle registry reaches the destroyed state and stops
 * observing that registry.
 */
package app.core;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.coroutines.CoroutineContext;

/**
 * Ties a coroutine context to a lifecycle, as a lifecycle's coroutine scope does: once the
 * lifecycle is destroyed, this observer goes and the context's job is cancelled.
 */
public final class LifecycleBinding implements LifecycleEventObserver {
    public final Registry lifecycle;
    public final CoroutineContext context;

    public LifecycleBinding(Registry lifecycle, CoroutineContext context) {
        this.lifecycle = lifecycle;
        this.context = context;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Neither source nor event is read; only the registry's current state decides, so any
        // event seen after destruction triggers this.
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
            // The observer is removed before cancelling, so later events do not reach it again.
            lifecycle.removeObserver(this);
            Log2.cancel(context, null);
        }
    }
}
