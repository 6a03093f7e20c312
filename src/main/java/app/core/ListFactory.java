/*
 * Makes a FixedList from the items passed in.
 */
package app.core;

/**
 * Makes {@link FixedList}s.
 */
public final class ListFactory {

    private ListFactory() {
    }

    public static FixedList of(Object... items) {
        return new FixedList(items);
    }
}
