/*
 * Pairs a query builder with a range for one request to a session; both are fixed at construction.
 */
package app.core;

/**
 * A request to a session: the builder whose owner is the session machine, and the range whose
 * first and second values replace the session's when set.
 */
public final class SessionRequest {
    public final QueryParamsBuilder builder;
    public final RangeBase range;

    public SessionRequest(QueryParamsBuilder builder, RangeBase range) {
        this.builder = builder;
        this.range = range;
    }
}
