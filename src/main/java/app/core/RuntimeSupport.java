/*
 * Static helpers for coroutine code. scopeOf wraps the context held by a CoroutineContextRef in a
 * CoroutineScope, and defaultEndpointFlag is a feature flag built once with a fixed default.
 */
package app.core;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * What the coroutine code of the sessions service needs: a scope on a given context, and the
 * default endpoint switch.
 */
public final class RuntimeSupport {
    public static final FeatureFlags.Flag defaultEndpointFlag = new FeatureFlags.Flag("http://localhost/");

    private RuntimeSupport() {
    }

    public static CoroutineScope scopeOf(CoroutineContextRef ref) {
        // CoroutineScope(context) adds a new Job when the context has none, so the returned scope
        // can always be cancelled.
        return CoroutineScopeKt.CoroutineScope(ref.context);
    }
}
