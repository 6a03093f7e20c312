// Stand-in for the Tenor SDK's search suggestions response (the Tenor SDK is not served).
package com.tenor.android.core.response.impl;

import java.util.ArrayList;
import java.util.List;

/**
 * The search terms suggested for a query, best first.
 */
public class SearchSuggestionResponse {
    private final List<String> results;

    public SearchSuggestionResponse(List<String> results) {
        this.results = results != null ? results : new ArrayList<>();
    }

    public List<String> getResults() {
        return results;
    }
}
