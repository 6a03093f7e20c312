/*
 * Single-method hook through which a retry button reloads results.
 */
package app.core;

/**
 * A view of a query's results that a retry button loads again.
 */
public interface QuerySummary {
    void refresh();
}
