/*
 * Builds a new scope handle whose context pairs the main dispatcher with a supervisor job, so one
 * failed child job leaves its sibling jobs running.
 */
package app.core;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

/**
 * Makes the coroutine scope of a composition: on the main thread, its jobs failing one by one.
 */
public final class ScopeFactory {

    private ScopeFactory() {
    }

    public static CoroutineScopeHandle createScope(UiComposer composer) {
        return new CoroutineScopeHandle(Dispatchers.getMain().plus(SupervisorKt.SupervisorJob(null)));
    }
}
