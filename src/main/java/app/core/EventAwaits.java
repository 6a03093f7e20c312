/*
 * Adapts a suspending await call to the scope's next method.
 */
package app.core;

import kotlin.coroutines.Continuation;

/**
 * Waiting for input events in an {@link EventScope}.
 */
public final class EventAwaits {

    private EventAwaits() {
    }

    /**
     * The next event of the scope, or the suspension marker when the step must wait; the step is
     * then resumed with the event. defaults is the mask of the arguments left at their defaults
     * (3: the default pass of the event), which is the only pass there is here.
     */
    @SuppressWarnings("unchecked")
    public static Object awaitNext(EventScope scope, Continuation<?> continuation, int defaults) {
        // The defaults mask is not used here. The unchecked cast only widens the continuation type
        // for next.
        return scope.next((Continuation<Object>) continuation);
    }
}
