/*
 * A random-access list backed by its own ArrayList copy, with a public count that is updated after
 * every add or remove. get, size and set go straight to the backing list, while add and remove
 * also bump modCount, so iterators inherited from AbstractList fail fast when the list changes
 * under them.
 */
package app.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.RandomAccess;

/**
 * A list of items with its size also kept in count; of and builder make one from given items, and
 * EMPTY is the shared empty list.
 */
public class ItemList<E> extends ItemSnapshotList<E> implements RandomAccess {
    /**
     * One instance is shared by every caller, so adding to it changes it for all of them.
     */
    public static final ItemList EMPTY = new ItemList(new ArrayList());

    private final ArrayList<E> items;
    // The number of items, kept equal to size().
    public int count;

    public ItemList(List<E> items) {
        // Copies the given list, so later changes to the argument do not show up here.
        this.items = new ArrayList<>(items);
        this.count = this.items.size();
    }

    public ItemList() {
        this(new ArrayList<E>());
    }

    @SafeVarargs
    public static <E> ItemList<E> of(E... items) {
        return new ItemList<>(Arrays.asList(items));
    }

    public static <E> ItemListBuilder<E> builder() {
        return new ItemListBuilder<>();
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public void add(int index, E element) {
        items.add(index, element);
        count = items.size();
        modCount++;
    }

    @Override
    public E set(int index, E element) {
        // Replacing an element leaves the size unchanged, so count and modCount stay as they are.
        return items.set(index, element);
    }

    @Override
    public E remove(int index) {
        E removed = items.remove(index);
        count = items.size();
        modCount++;
        return removed;
    }
}
