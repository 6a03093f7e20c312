// Stand-in for the Unsplash client library's search results model (the library and the Unsplash
// service are not available to this build).
package com.keenencharles.unsplash.models;

import java.util.List;

/**
 * One page of search results: the total number of matches, the number of pages and this page's
 * results.
 */
public class SearchResults<T> {
    private final Integer total;
    private final Integer totalPages;
    private final List<T> results;

    public SearchResults(Integer total, Integer totalPages, List<T> results) {
        this.total = total;
        this.totalPages = totalPages;
        this.results = results;
    }

    public Integer getTotal() {
        return total;
    }

    public Integer getTotalPages() {
        return totalPages;
    }

    public List<T> getResults() {
        return results;
    }
}
