package app.core;

/**
 * A value that a coroutine hands to a {@link ReadableValue} through applyUpdate.
 */
public final class ValueUpdate {
}
