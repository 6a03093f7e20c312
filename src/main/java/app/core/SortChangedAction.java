/*
 * Action value carrying a SortOrder. Equality compares sort by reference and the hash comes from
 * sort, so sort must be non-null for hashing.
 */
package app.core;

public final class SortChangedAction extends ActionBase {
    public final SortOrder sort;

    public SortChangedAction(SortOrder sort) {
        this.sort = sort;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SortChangedAction)) {
            return false;
        }
        SortChangedAction that = (SortChangedAction) other;
        return this.sort == that.sort;
    }

    @Override
    public final int hashCode() {
        return this.sort.hashCode();
    }

    @Override
    public final String toString() {
        return "onSortChanged(sort=" + this.sort + ")";
    }
}
