/*
 * A set of changed table ids. The LinkedHashSet ignores repeats and keeps the order in which ids
 * were first added.
 */
package app.core;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The ids of the database tables that changed since the last check.
 */
public final class ChangeTable {
    public final Set<Integer> entries = new LinkedHashSet<>();

    public void add(int tableId) {
        entries.add(tableId);
    }
}
