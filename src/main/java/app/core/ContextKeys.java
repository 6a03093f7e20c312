/*
 * Holds the single key under which a DurationScale element is stored in, and looked up from, a
 * coroutine context; the key is one anonymous instance, matched by identity.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;

/**
 * The keys of this app's coroutine context elements.
 */
public final class ContextKeys {

    /** The key of the {@link DurationScale} element. */
    public static final CoroutineContext.Key<DurationScale> DURATION_SCALE =
            new CoroutineContext.Key<DurationScale>() {
            };

    private ContextKeys() {
    }
}
