/*
 * Mutable record of one holder plus its start and end coordinates.
 */
package app.core;

/** A pending move of a holder's view from one place to another. */
public class MoveRecord {
    public RecyclerViewHolder holder;
    public int fromX;
    public int fromY;
    public int toX;
    public int toY;
}
