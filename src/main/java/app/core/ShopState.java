/*
 * Holds a single mutable flag, which is false until a caller sets it.
 */
package app.core;

/**
 * The state of the shop screen: busy while a purchase or a query is running.
 */
public final class ShopState {
    public boolean busy;
}
