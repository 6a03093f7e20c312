/*
 * An immutable triple; the version records the table's state at read time, so a reader can compare
 * it with the table's current version.
 */
package app.core;

/**
 * One group of a SlotStore as an iterator hands it out: the table, the group's index and the
 * table version it was read at.
 */
public final class SlotGroupView {
    public final SlotStore table;
    public final int group;
    public final int version;

    public SlotGroupView(SlotStore table, int group, int version) {
        this.table = table;
        this.group = group;
        this.version = version;
    }
}
