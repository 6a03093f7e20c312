/*
 * Stores a kind, the query arguments and an originating source. create builds a new
 * TemplateSearchQuery from args.query on every call, using neither kind nor source.
 */
package app.core;

/**
 * Makes the paged source of a query: kind 1 is the template search, for the arguments given; the
 * last argument is the source that the factory was made from, if any.
 */
public final class SourceFactory {
    public final int kind;
    public final QueryArgs args;
    public final Object source;

    public SourceFactory(int kind, QueryArgs args, Object source) {
        this.kind = kind;
        this.args = args;
        this.source = source;
    }

    /** A new paged source of the query: the template search of kind 1. */
    public PagedDataSource create() {
        // A new instance per call, so each paged list gets a source of its own.
        return new TemplateSearchQuery(args.query);
    }
}
