/*
 * Immutable pair holding the old list as an ItemSource and the new one as an ItemSnapshot, both
 * fixed at construction.
 */
package app.core;

/**
 * The two snapshots of a paged list that a diff compares: the items shown and the new ones.
 */
public final class ProjectTask {
    public final ItemSource oldItems;
    public final ItemSnapshot newItems;

    public ProjectTask(ItemSource oldItems, ItemSnapshot newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }
}
