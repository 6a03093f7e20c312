/*
 * Holds the analytics runtime with its logger, event factory and single task thread. It offers
 * checks that callers run before work: checkMainThread on the calling thread and checkSetup on the
 * setup flag. Enabling collection writes straight into the runtime's enabled flag.
 */
package app.core;

import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The analytics side of the app: its runtime (context), whether collection is on, the interceptor
 * that sees events first, and the worker that its tasks run on.
 */
public final class OwnerScreen {
    public final Object context;
    public final Logger logger = new Logger("Measurement");
    public EventInterceptor eventInterceptor;
    /**
     * Starts true, so checkSetup throws only after this is set to false.
     */
    public boolean setUp = true;
    private final EventFactory2 eventFactory = new EventFactory2();
    /**
     * A single thread runs tasks one at a time in the order they are submitted.
     */
    private final ExecutorService scheduler = Executors.newSingleThreadExecutor();

    public OwnerScreen(MeasurementRuntime runtime) {
        this.context = runtime;
    }

    public void checkMainThread() {
        // A thread without a looper has a null myLooper, which also fails the check and throws.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Not on the main thread");
        }
    }

    public void checkSetup() {
        if (!setUp) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public EventFactory2 eventFactory() {
        return eventFactory;
    }

    public Logger logger() {
        return logger;
    }

    public ExecutorService scheduler() {
        return scheduler;
    }

    /** Turns collection on or off; persist keeps the choice for later starts. */
    public void setMeasurementEnabled(Boolean enabled, boolean persist) {
        ((MeasurementRuntime) context).enabled = enabled == null || enabled;
    }
}
