/*
 * Adds a fixed message capacity, given at construction, to a MutableValue that holds and publishes
 * the value itself.
 */
package app.core;

/**
 * A value that carries one message at a time to its observers, such as the list of products whose
 * purchase was just acknowledged or consumed. Capacity is how many messages it keeps (one here).
 */
public final class Mailbox extends MutableValue<Object> {
    public final int capacity;

    public Mailbox(int capacity) {
        super();
        this.capacity = capacity;
    }
}
