/*
 * Holds a fixed sequence of filters, given as varargs.
 */
package app.core;

public final class FilterChain {
    public final Filter[] filters;

    public FilterChain(Filter... filters) {
        // Stores the varargs array itself, so callers that pass an array share it with this chain.
        this.filters = filters;
    }
}
