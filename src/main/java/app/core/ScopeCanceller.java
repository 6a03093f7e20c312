/*
 * Ties a coroutine scope to a composition slot: both the forgotten and the abandoned callback
 * cancel it, so the scope ends whether the slot leaves normally or its composition is dropped.
 */
package app.core;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * Holds a composition's coroutine scope in its slot and cancels the scope when the slot is
 * forgotten or abandoned.
 */
public final class ScopeCanceller {
    public final CoroutineScope scope;

    public ScopeCanceller(CoroutineScope scope) {
        this.scope = scope;
    }

    public void onForgotten() {
        // A null cause cancels with a default CancellationException. cancel throws
        // IllegalStateException when the scope's context holds no Job.
        CoroutineScopeKt.cancel(scope, null);
    }

    public void onAbandoned() {
        CoroutineScopeKt.cancel(scope, null);
    }
}
