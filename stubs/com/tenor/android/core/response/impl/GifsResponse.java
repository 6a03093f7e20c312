// Stand-in for the Tenor SDK's GIF page response (the Tenor SDK is not served).
package com.tenor.android.core.response.impl;

import com.tenor.android.core.model.impl.Result;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of GIFs and the position of the next page; an empty next means no more pages.
 */
public class GifsResponse {
    private final List<Result> results;
    private final String next;

    public GifsResponse(List<Result> results, String next) {
        this.results = results != null ? results : new ArrayList<>();
        this.next = next != null ? next : "";
    }

    public List<Result> getResults() {
        return results;
    }

    public String getNext() {
        return next;
    }
}
