package app.core;

import kotlin.coroutines.CoroutineContext;

/**
 * One element of a coroutine context, itself a context that holds only this element.
 */
public interface ContextElement extends ExecutionContext, CoroutineContext.Element {
}
