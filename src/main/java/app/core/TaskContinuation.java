/*
 * A single-method interface. Because then may throw any Exception, callers must handle it.
 */
package app.core;

/**
 * Makes the next value (or the next {@link PendingResult}) from a completed one.
 */
public interface TaskContinuation {

    Object then(PendingResult task) throws Exception;
}
