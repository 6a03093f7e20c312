/*
 * Holds one published value, fixed once built, for a broadcaster to hand out.
 */
package app.core;

/**
 * The latest value published to a broadcaster's listeners.
 */
public final class BroadcastValue {
    public final Object value;

    public BroadcastValue(Object value) {
        this.value = value;
    }
}
