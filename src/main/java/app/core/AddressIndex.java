/*
 * Holds the group list as passed, null included, with two positions that start at 0. reset moves
 * them back without touching the list.
 */
package app.core;

import java.util.List;

/**
 * A cursor over a list of address groups: the current group and the address within it.
 */
public final class AddressIndex {
    public List groups;
    public int groupPos;
    public int addressPos;

    public AddressIndex(List groups) {
        this.groups = groups;
    }

    /** Goes back to the first address of the first group. */
    public void reset() {
        groupPos = 0;
        addressPos = 0;
    }
}
