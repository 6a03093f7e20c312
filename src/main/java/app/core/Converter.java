/*
 * Single-method hook that maps a FailureException to a call's result; an implementation may throw
 * instead.
 */
package app.core;

/**
 * Turns a failure into the result of a call, or rethrows it.
 */
public interface Converter {

    Object apply(FailureException failure);
}
