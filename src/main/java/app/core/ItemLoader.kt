/*
 * Checks every step entry for null, then always reports the current state value and whether the
 * coroutine is active to the callback, and only afterwards rethrows the first failure found.
 */
package app.core

import kotlin.coroutines.coroutineContext

class ItemLoader(
    val items: List<LoadStep?>,
    initial: Any?,
    val source: LoadSource,
    options: LoadOptions,
    val callback: Callback,
    errorListener: ErrorListener
) : ObservableValue {
    val state = MutableState(initial)

    var finished = true

    suspend fun loadAll() {
        var error: Throwable? = null
        try {
            for (element in items) {
                // Entries must not be null.
                element!!
            }
        } catch (t: Throwable) {
            error = t
        }

        finished = false
        callback.accept(LoadUpdate(state.value, CoroutineChecks.isActive(coroutineContext)))

        // Rethrowing after the callback means a null entry still produces an update before the
        // error surfaces.
        if (error != null) {
            throw error
        }
    }

    override fun getValue(): Any? {
        return state.value
    }
}
