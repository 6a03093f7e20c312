/*
 * Supplies a scheduler as an untyped Object that the caller must cast.
 */
package app.core;

/** Hands out a scheduler. */
public interface SchedulerProvider {
    Object get();
}
