/*
 * A mutable holder for a page's parameters. The TreeMap keeps the extra keys sorted, so they
 * always come out in the same order.
 */
package app.core;

import java.util.TreeMap;

/**
 * The parameters of a GIF search page: the query, the publisher and app version, and any extra
 * parameters in key order.
 */
public final class SearchParams {
    public Object query;
    public Object publisherId;
    public Object appVersion;
    public final TreeMap extraParams = new TreeMap();
}
