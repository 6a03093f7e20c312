/*
 * Trims a group list in place.
 */
package app.core;

/**
 * Operations on a group list.
 */
public final class GroupOps {
    private GroupOps() {
    }

    /** Keeps at most count groups, dropping those past it. */
    public static void apply(GroupList groupList, IntValue count) {
        // Removes from the tail, so the first groups stay; a count of zero or less empties the
        // list.
        while (groupList.groups.size() > count.value) {
            groupList.groups.remove(groupList.groups.size() - 1);
        }
    }
}
