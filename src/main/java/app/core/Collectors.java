/*
 * A read-only RandomAccess list over a private ArrayList: AbstractList supplies iteration and
 * rejects add, set and remove, while get and size read the wrapped list. Each factory copies its
 * input, so later changes to the source array or collection do not show through.
 */
package app.core;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.RandomAccess;

/** An immutable list, with the factories that make one from items or from an array. */
public final class Collectors<E> extends AbstractList<E> implements RandomAccess {

    /** The publisher that the app's merged streams share. */
    public static final MergingPublisher publisher = new MergingPublisher();

    private final List<E> items;

    private Collectors(List<E> items) {
        this.items = items;
    }

    /** A list of the one element. */
    public static <E> Collectors<E> of(E element) {
        ArrayList<E> items = new ArrayList<>(1);
        items.add(element);
        return new Collectors<>(items);
    }

    /** A list of the given elements. */
    @SafeVarargs
    public static <E> Collectors<E> listOf(E... elements) {
        return new Collectors<>(new ArrayList<>(Arrays.asList(elements)));
    }

    /** An immutable list of the first count items of the array. */
    public static ImmutableItems asList(Object[] items, int count) {
        // count must lie between 0 and items.length, otherwise subList throws
        // IndexOutOfBoundsException; the slice is copied before it is wrapped.
        return new ImmutableItems(new ArrayList<>(Arrays.asList(items).subList(0, count)));
    }

    /** An immutable copy of the given items. */
    public static <E> Collectors<E> copyOf(Collection<? extends E> items) {
        return new Collectors<>(new ArrayList<E>(items));
    }

    /** A builder that collects items for a list. */
    public static Collector builder() {
        // Starts with room for four items; the list grows past that as needed.
        return new Collector(4);
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
