/*
 * A CoroutineScope whose context is fixed at construction; coroutines launched in it start from
 * that context, including any Job it holds.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

/**
 * A coroutine scope that runs in the given context.
 */
public final class CoroutineScopeHandle implements CoroutineScope {
    public final CoroutineContext context;

    public CoroutineScopeHandle(CoroutineContext context) {
        this.context = context;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return context;
    }
}
