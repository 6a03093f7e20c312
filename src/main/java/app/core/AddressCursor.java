/*
 * Tracks a position in the address groups as two public indices that callers advance.
 */
package app.core;

import java.util.Collections;
import java.util.List;

/** Walks the addresses of a list of address groups: the group and the address within it. */
public final class AddressCursor {
    public List groups;
    public int groupIndex;
    public int addressIndex;

    public AddressCursor(List groups) {
        // A null list becomes an empty one, so groups is never null here.
        this.groups = groups == null ? Collections.emptyList() : groups;
    }

    /** Points the cursor back at the first address of the first group. */
    public void reset() {
        groupIndex = 0;
        addressIndex = 0;
    }
}
