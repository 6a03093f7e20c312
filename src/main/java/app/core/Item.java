/*
 * Wraps one value, set once; any object, null included, is accepted.
 */
package app.core;

/**
 * One item of a group, with the value it carries.
 */
public final class Item {
    public final Object value;

    public Item(Object value) {
        this.value = value;
    }
}
