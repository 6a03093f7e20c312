/*
 * Immutable pair of search text and sort order with value equality, so filters with the same query
 * and order compare equal and hash alike.
 */
package app.core;

/** What the project list shows: the projects whose name holds query, in sortOrder. */
public final class ProjectFilter {
    /** No query, newest first. */
    public static final ProjectFilter DEFAULT = new ProjectFilter("", SortOrder.NEWEST);

    public final String query;
    public final SortOrder sortOrder;

    public ProjectFilter(String query, SortOrder sortOrder) {
        this.query = query;
        this.sortOrder = sortOrder;
    }

    /**
     * A copy with query (bit 0 of mask clear) and sortOrder (bit 1 clear) replaced; a set bit
     * keeps the old value.
     */
    public static ProjectFilter copyOf(ProjectFilter filter, String query, SortOrder sortOrder, int mask) {
        // Example: copyOf(f, "x", NEWEST, 1) keeps f.query and takes NEWEST; mask 3 returns a copy
        // equal to f; mask 0 takes both arguments.
        return new ProjectFilter((mask & 1) != 0 ? filter.query : query, (mask & 2) != 0 ? filter.sortOrder : sortOrder);
    }

    @Override
    public boolean equals(Object other) {
        // query must not be null here or in hashCode, since both call methods on it.
        return other instanceof ProjectFilter && ((ProjectFilter) other).query.equals(query)
                && ((ProjectFilter) other).sortOrder == sortOrder;
    }

    @Override
    public int hashCode() {
        return query.hashCode() * 31 + sortOrder.hashCode();
    }
}
