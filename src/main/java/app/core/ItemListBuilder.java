/*
 * Accumulates items in insertion order and builds an ItemList from them; add returns the builder
 * so calls can chain.
 */
package app.core;

import java.util.ArrayList;

/**
 * Collects items in order and builds an ItemList of them.
 */
public final class ItemListBuilder<E> {
    private final ArrayList<E> items = new ArrayList<>();

    public final ItemListBuilder<E> add(E item) {
        items.add(item);
        return this;
    }

    public final ItemList<E> build() {
        // ItemList copies the items, so each build gives an independent list.
        return new ItemList<>(items);
    }
}
