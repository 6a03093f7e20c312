/*
 * Immutable query request; execute treats any limit of 0 or less as no cap.
 */
package app.core;

/**
 * What a local query asks for: the filter its documents match and at most how many (0 for all).
 */
public final class QuerySpec {
    public final DocumentFilter filter;
    public final int limit;

    public QuerySpec(DocumentFilter filter, int limit) {
        this.filter = filter;
        this.limit = limit;
    }
}
