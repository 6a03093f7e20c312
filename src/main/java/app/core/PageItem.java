/*
 * Pairs an item with the key it is stored under.
 */
package app.core;

/** An item loaded into a paged list, with the key that it is kept under. */
public final class PageItem {
    public final Object key;
    public final Object value;

    public PageItem(Object key, Object value) {
        this.key = key;
        this.value = value;
    }
}
