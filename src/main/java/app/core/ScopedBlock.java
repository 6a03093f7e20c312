/*
 * Packs two suspend blocks into one callable. A mutex calls the one-argument form, which forwards
 * to the two-argument form with no receiver, and the kind alone picks the body.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.DelayKt;

/**
 * The suspend blocks that SuspendingTask runs in a child scope or under a scroll session's
 * mutex. Kind 0 keeps its scope open until it is cancelled (its caller treats a normal return as
 * unreachable); kind 1 runs the session's scroll block (first) with the session (second).
 */
public final class ScopedBlock implements Function1<Object, Object>, Function2<Object, Object, Object> {

    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int kind;

    public ScopedBlock(Object first, Object second, Object third, Object fourth, Continuation completion, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.kind = kind;
    }

    /** Run as a block without a receiver, as a mutex runs it. */
    @Override
    public Object invoke(Object continuation) {
        // The receiver is dropped, so neither body may rely on it.
        return invoke(null, continuation);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object scope, Object continuation) {
        if (kind == 0) {
            // awaitCancellation never returns normally. It ends only by throwing
            // CancellationException when the job is cancelled.
            return DelayKt.awaitCancellation((Continuation) continuation);
        }
        // first must be a two-argument suspend function. It gets second as its receiver and the
        // same continuation, and its result or suspended marker is passed straight back.
        return ((Function2<Object, Object, Object>) first).invoke(second, continuation);
    }
}
