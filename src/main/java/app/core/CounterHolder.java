/*
 * Holds a single mutable int count that callers read and update directly.
 */
package app.core;

public final class CounterHolder {
    public int count;
}
