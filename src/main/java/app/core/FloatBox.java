/*
 * One public mutable float, shared by reference between closures.
 */
package app.core;

/** A float that a lambda or a suspended step can read and set. */
public final class FloatBox {

    public float element;
}
