/*
 * Adapts a kotlinx Deferred for callers that use raw continuations: b forwards to await, which
 * either returns the value or suspends.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Deferred;

/**
 * A result still being worked out: {@code b} waits for it.
 */
public final class DeferredResult {
    public final Deferred<?> a;

    public DeferredResult(Deferred<?> a) {
        this.a = a;
    }

    /** The result, or the suspended marker while it is not there yet. */
    @SuppressWarnings("unchecked")
    public Object b(Continuation<?> continuation) {
        // The unchecked cast is needed only because await's continuation type is generic in its
        // result.
        return a.await((Continuation<Object>) continuation);
    }
}
