/*
 * A mutable boolean holder, false until set, that callers share by reference.
 */
package app.core;

/** A mutable boolean. */
public class BoolBox {
    public boolean value;
}
