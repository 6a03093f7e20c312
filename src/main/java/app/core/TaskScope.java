/*
 * Adds a default scopeContext that just returns getCoroutineContext. Implementers supply only the
 * coroutine context.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

/**
 * The scope a coroutine of the app runs in: a coroutine scope whose context is also read as
 * {@link #scopeContext()}.
 */
public interface TaskScope extends CoroutineScope {

    /** The context of the scope, with its job. */
    default CoroutineContext scopeContext() {
        return getCoroutineContext();
    }
}
