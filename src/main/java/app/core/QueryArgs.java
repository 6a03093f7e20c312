/*
 * Immutable pair of a query kind number and its search text.
 */
package app.core;

/** The arguments of a paged query: its kind and the text searched for. */
public final class QueryArgs {
    public final int kind;
    public final String query;

    public QueryArgs(int kind, String query) {
        this.kind = kind;
        this.query = query;
    }
}
