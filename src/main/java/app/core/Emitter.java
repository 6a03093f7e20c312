/*
 * Follows the Kotlin coroutine convention: when emit returns the suspended marker, the caller must
 * suspend as well and wait for the continuation to resume it with the result.
 */
package app.core;

import kotlin.coroutines.Continuation;

/**
 * Takes the values of a flow one by one, as a flow collector does; {@code emit} may suspend, and
 * then returns the coroutine's suspended marker.
 */
public interface Emitter {

    Object emit(Object value, Continuation continuation);
}
