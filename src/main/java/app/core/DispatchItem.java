package app.core;

/**
 * One item that {@link ViewUtils#submitItem} hands to a {@link Dispatcher} at a position.
 */
public interface DispatchItem {
}
