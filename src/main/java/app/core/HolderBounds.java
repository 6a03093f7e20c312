/*
 * Four mutable int edges, each zero until assigned.
 */
package app.core;

/** Where a holder's view was or will be: its edges in the list. */
public class HolderBounds {
    public int left;
    public int top;
    public int right;
    public int bottom;
}
