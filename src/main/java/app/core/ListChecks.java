/*
 * A list check used to choose between indexed access and iteration.
 */
package app.core;

import java.util.List;
import java.util.RandomAccess;

/**
 * Checks on lists.
 */
public final class ListChecks {

    private ListChecks() {
    }

    /** Whether get(i) is fast on the list. */
    public static boolean isRandomAccess(List list) {
        // Tests only the RandomAccess marker interface; a LinkedList, for example, gives false.
        return list instanceof RandomAccess;
    }
}
