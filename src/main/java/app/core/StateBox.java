/*
 * Mutable holder for one state cell, null until something assigns it.
 */
package app.core;

public final class StateBox {
    public MutableStateCell state;
}
