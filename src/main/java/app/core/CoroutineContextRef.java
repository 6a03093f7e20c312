/*
 * Holds a coroutine context, set once in the constructor, for a service's work to run on.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;

/**
 * Holds the coroutine context that a service's work runs on.
 */
public final class CoroutineContextRef {
    public final CoroutineContext context;

    public CoroutineContextRef(CoroutineContext context) {
        this.context = context;
    }
}
