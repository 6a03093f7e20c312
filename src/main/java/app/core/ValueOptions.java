package app.core;

/**
 * A value that a coroutine hands to a {@link ReadableValue} through applyOptions.
 */
public final class ValueOptions {
}
