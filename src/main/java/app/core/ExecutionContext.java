package app.core;

/**
 * The context a coroutine runs in: Kotlin's {@link kotlin.coroutines.CoroutineContext} under the
 * name the files use.
 */
public interface ExecutionContext extends kotlin.coroutines.CoroutineContext {
}
