// Stand-in for the Compose runtime's slot table, which is not on the class path.
package app.core;

/**
 * The table of a composition's groups (the role of Compose's SlotTable): groups holds
 * SlotStoreHelpers.GROUP_FIELDS ints per group, version changes with every edit, and writing is
 * true while a writer is open.
 */
public final class SlotStore {
    public int[] groups = new int[0];
    public int version;
    public boolean writing;
}
