/*
 * Pairs a listener with the executor its events go through, as one immutable value fixed at
 * construction.
 */
package app.core;

import java.util.concurrent.Executor;

/**
 * A listener together with the executor that its events are delivered on.
 */
public final class ListenerRegistration {

    public final Object listener;
    public final Executor executor;

    public ListenerRegistration(Object listener, Executor executor) {
        this.listener = listener;
        this.executor = executor;
    }
}
