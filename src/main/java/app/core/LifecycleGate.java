/*
 * Builds a RefreshTaskRunner from the given source, executor and scheduler, plus a cache object.
 * It initializes AppVisibilityMonitor from the application context before registering a
 * GateStateListener that holds this gate, the runner and the cache. The volatile fields keep the
 * gate state that isReady reads.
 */
package app.core;

import android.app.Application;
import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class LifecycleGate {
    public final Uninitialized cache;
    public final RefreshTaskRunner requestQueue;
    public volatile long lastEventTime = -1;
    public volatile boolean initialized = false;
    public volatile boolean disabled = false;
    public volatile int activeCount = 0;

    public LifecycleGate(Context context, RefreshSource source, Executor executor, ScheduledExecutorService scheduler) {
        Preconditions2.checkNotNull(context);
        RefreshTaskRunner runner = new RefreshTaskRunner(source, executor, scheduler);
        this.cache = new Uninitialized(12);
        this.requestQueue = runner;
        AppVisibilityMonitor.initialize((Application) context.getApplicationContext());
        AppVisibilityMonitor.instance.addListener(new GateStateListener(this, requestQueue, cache));
    }

    /**
     * Ready only when initialized, not disabled, with at least one active user, and with an event
     * time recorded, since -1 means none yet.
     */
    public final boolean isReady() {
        return initialized && !disabled && activeCount > 0 && lastEventTime != -1;
    }
}
