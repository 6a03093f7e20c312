// Stand-in for the Tenor SDK's tags response (the Tenor SDK is not served).
package com.tenor.android.core.response.impl;

import com.tenor.android.core.model.impl.Tag;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer to a tags (categories) request: the tags in the order the service gives them.
 */
public class TagsResponse {
    private final List<Tag> tags;

    public TagsResponse(List<Tag> tags) {
        this.tags = tags != null ? tags : new ArrayList<>();
    }

    public List<Tag> getTags() {
        return tags;
    }
}
