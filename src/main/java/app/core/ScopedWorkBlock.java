/*
 * Adapts a ScopedWork into a block that a scope can run: invoking it calls the owner's function
 * with the given scope and continuation.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * A suspend block of a scope (variant 2): runs the owner's ({@link ScopedWork}) work in it.
 */
public final class ScopedWorkBlock implements Function2<Object, Continuation<?>, Object> {
    public final int variant;
    public final ScopedWork owner;
    public final Continuation<?> completion;

    public ScopedWorkBlock(int variant, ScopedWork owner, Continuation<?> completion) {
        this.variant = variant;
        this.owner = owner;
        this.completion = completion;
    }

    /** The work's result, or the suspended marker. */
    @Override
    public Object invoke(Object scope, Continuation<?> continuation) {
        // The owner's function decides whether to suspend. Its answer comes back unchanged, so the
        // caller must check for the suspended marker.
        return owner.a.invoke(scope, continuation);
    }
}
