/*
 * The field is volatile, so a replaced value is seen by other threads; it starts null unless one
 * is given.
 */
package app.core;

/** A value that a lambda or a suspended step can read and replace. */
public final class fo5 {

    public volatile Object x;

    public fo5() {
    }

    public fo5(Object x) {
        this.x = x;
    }
}
