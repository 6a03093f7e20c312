/*
 * The field is volatile, so a write on one thread is seen by readers on others.
 */
package app.core;

/** A boolean flag that a lambda or a suspended step can read and set. */
public final class bo5 {

    public volatile boolean x;
}
