/*
 * A final holder of one boolean, false until set, shared by reference.
 */
package app.core;

/** A boolean that a lambda or a suspended step can read and set. */
public final class BooleanBox {

    public boolean element;
}
