/*
 * Has a single abstract method, so one lambda or class can supply the transform for a flow step.
 */
package app.core;

import kotlin.coroutines.Continuation;

/**
 * The transform of a flow: a suspend step that gets the downstream collector and one upstream
 * value, and emits what it makes of the value; the result is Unit or the suspension marker.
 */
public interface bx2 {

    Object f(Object collector, Object value, Continuation<?> continuation);
}
