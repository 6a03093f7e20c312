/*
 * Read access by position only; the contract includes no size.
 */
package app.core;

/**
 * The items of a paged list that a diff compares, by position.
 */
public interface ItemSource {

    Object get(int index);
}
