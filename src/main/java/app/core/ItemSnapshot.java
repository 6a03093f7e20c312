/*
 * Wraps a list without copying it and fixes size when it is built, so later changes to the list
 * are not reflected in size.
 */
package app.core;

import java.util.List;

/**
 * The items of a paged list at one moment, with their count in size.
 */
public final class ItemSnapshot implements ItemSource {
    public final int size;
    private final List items;

    public ItemSnapshot(List items) {
        this.items = items;
        this.size = items.size();
    }

    @Override
    public Object get(int index) {
        return items.get(index);
    }
}
