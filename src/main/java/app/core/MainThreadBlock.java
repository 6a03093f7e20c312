/*
 * Adapts a stored suspend block into a two-argument coroutine body. When invoked, it ignores the
 * scope it receives and calls the stored action with the stored value and the continuation it was
 * given.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * The part of a task that must run on the main thread, as a coroutine of (scope, continuation):
 * it runs action (a suspend block of (value, continuation)) with value.
 */
public final class MainThreadBlock implements Function2<Object, Object, Object> {

    public final Object action;
    public final Object value;
    public final Object scope;
    public final Object owner;
    public final int kind;

    public MainThreadBlock(Object action, Object value, Object scope, Object owner, Continuation completion, int kind) {
        this.action = action;
        this.value = value;
        this.scope = scope;
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object mainScope, Object continuation) {
        // The action's result is returned as is, so a suspension marker from the action reaches
        // the caller unchanged; a non-Function2 action fails here with ClassCastException.
        return ((Function2<Object, Object, Object>) action).invoke(value, continuation);
    }
}
