package app.core;

/**
 * A screen that shows the GIF results of a search; a SearchCallback hands it each page of
 * results.
 */
public interface SearchResultsView {
}
