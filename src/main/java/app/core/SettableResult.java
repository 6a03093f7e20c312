package app.core;

/**
 * A result completed from outside with a value or an exception.
 */
public final class SettableResult extends PendingFuture {
}
