/*
 * Keeps items in an insertion-ordered list and routes every bulk add through the subclass's add,
 * so the subclass decides how each item is stored.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects items in order before they are turned into a list.
 */
public abstract class CollectorBase {
    public final ArrayList items;

    public CollectorBase(int capacity) {
        this.items = new ArrayList(capacity);
    }

    public abstract CollectorBase add(Object item);

    /**
     * Being final, the bulk adds always go through add, one element at a time and in the given
     * order.
     */
    public final CollectorBase addArray(Object[] values) {
        for (Object value : values) {
            add(value);
        }
        return this;
    }

    public final CollectorBase addList(List values) {
        for (Object value : values) {
            add(value);
        }
        return this;
    }
}
