/*
 * A coroutine dispatcher that forwards both the dispatch-needed check and the dispatch itself to
 * the wrapped dispatcher, so it schedules work exactly as that one does while being a separate
 * object.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * A dispatcher that hands every dispatch to another one, as its own context element.
 */
public final class DispatcherWrapper extends CoroutineDispatcher {

    public final CoroutineDispatcher dispatcher;

    public DispatcherWrapper(CoroutineDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public boolean isDispatchNeeded(CoroutineContext context) {
        // Forwarding this check too means blocks run inline or get dispatched just as they would
        // under the wrapped dispatcher.
        return dispatcher.isDispatchNeeded(context);
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        dispatcher.dispatch(context, block);
    }
}
