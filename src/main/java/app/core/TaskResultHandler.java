/*
 * A single-method callback that receives the submitted search as a SearchResult.
 */
package app.core;

/**
 * Told when the user submits a search.
 */
public interface TaskResultHandler {
    void onSearchResult(SearchResult result);
}
