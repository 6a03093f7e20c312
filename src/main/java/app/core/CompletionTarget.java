/*
 * Receives one final value when the awaited work ends.
 */
package app.core;

/** Completed once with a value, when the work it waits for ends. */
public interface CompletionTarget {
    void complete(Object value);
}
