/*
 * Pairs a Callable that gathers ad-event signals with the Executor that should run it; execute
 * hands both to FutureUtils.submit and returns the SignalFuture it produces.
 */
package app.core;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/**
 * A request for the signals of an ad event: the work that collects them and the executor that
 * runs it.
 */
public final class EventRequest {
    public final Callable work;
    public final Executor executor;

    public EventRequest(Callable work, Executor executor) {
        this.work = work;
        this.executor = executor;
    }

    /** Starts the collection; the future completes with the signals. */
    public SignalFuture execute() {
        return FutureUtils.submit(work, executor);
    }
}
