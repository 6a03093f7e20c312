/*
 * A shared empty list, built once from the empty array with size zero.
 */
package app.core;

/**
 * Holds the empty array-backed immutable list that a period queue starts with.
 */
public final class ArrayBackedList {
    public static final ImmutableList2 EMPTY = ImmutableList2.asImmutableList(ImmutableObjectCollection.EMPTY_ARRAY, 0);

    private ArrayBackedList() {
    }
}
