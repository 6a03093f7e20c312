/*
 * Declares a two-argument function type that returns an Object.
 */
package app.core;

public interface BinaryCombiner extends FunctionBase {
    Object combine(Object typeSet, Object value);
}
