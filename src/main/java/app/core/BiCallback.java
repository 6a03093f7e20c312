/*
 * A callback that takes two untyped Object arguments.
 */
package app.core;

/**
 * Called with two values, such as the current value and the one it falls back on.
 */
public interface BiCallback {
    void invoke(Object first, Object second);
}
