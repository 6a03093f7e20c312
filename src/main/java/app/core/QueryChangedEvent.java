/*
 * Immutable event that carries the new search text of the templates screen.
 */
package app.core;

/** The search text of the templates screen changed to the given query. */
public final class QueryChangedEvent {
    public final String query;

    public QueryChangedEvent(String query) {
        this.query = query;
    }
}
