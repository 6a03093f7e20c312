/*
 * A plain mutable record. Its coordinates start at 0 and its holders at null until they are set.
 */
package app.core;

/** A change animation to run: the old and new holders and where the item moves from and to. */
public final class ChangeRecord {

    public RecyclerViewHolder oldHolder;

    public RecyclerViewHolder newHolder;

    public int fromX;

    public int fromY;

    public int toX;

    public int toY;
}
