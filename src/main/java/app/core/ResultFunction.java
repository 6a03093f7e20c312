/*
 * A single-method mapping from one value to a result.
 */
package app.core;

/**
 * Maps one value to a result.
 */
public interface ResultFunction {
    Object apply(Object value);
}
