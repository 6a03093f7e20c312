/*
 * Each constant carries a ready SQL ORDER BY fragment over the updatedAt and label columns, so a
 * query can append it as it stands.
 */
package app.core;

/** The order of the project list: last changed first (the default), first changed first, or by name. */
public enum SortOrder {
    NEWEST("updatedAt DESC"),
    OLDEST("updatedAt ASC"),
    /**
     * NOCASE sorts names that differ only in letter case together.
     */
    NAME("label COLLATE NOCASE ASC");

    /** The ORDER BY terms of this order. */
    public final String orderBy;

    SortOrder(String orderBy) {
        this.orderBy = orderBy;
    }
}
