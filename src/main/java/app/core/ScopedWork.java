/*
 * Wraps one suspend function of (scope, continuation) so it can be carried along and run later by
 * a scope block.
 */
package app.core;

import kotlin.jvm.functions.Function2;

/**
 * Holds work to run in a scope ({@code a}, a suspend function of the scope).
 */
public final class ScopedWork {
    public final Function2<Object, Object, Object> a;

    public ScopedWork(Function2<Object, Object, Object> a) {
        this.a = a;
    }
}
