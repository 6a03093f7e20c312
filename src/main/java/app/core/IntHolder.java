/*
 * A box for one int that callers change in place; it starts at 0.
 */
package app.core;

/** A mutable int. */
public class IntHolder {
    public int value;
}
