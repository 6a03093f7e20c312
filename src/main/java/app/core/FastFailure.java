/*
 * A one-method interface for reading a future's failure without waiting.
 */
package app.core;

/** A future that can hand its failure over without blocking; null while it has none. */
public interface FastFailure {
    Throwable peekFailure();
}
