/*
 * Static holder of the dispatcher used for background coroutine work; the private constructor
 * keeps it from being instantiated.
 */
package app.core;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * The coroutine dispatchers the app runs its work on.
 */
public final class AppDispatchers {
    /** Background work, on the shared default pool. */
    public static final CoroutineDispatcher background = Dispatchers.getDefault();

    private AppDispatchers() {
    }
}
