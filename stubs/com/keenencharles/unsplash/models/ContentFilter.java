// Stand-in for the Unsplash client library's content filter (the library and the Unsplash
// service are not available to this build).
package com.keenencharles.unsplash.models;

/**
 * How strictly search results are filtered for safe content; getType is the value of the
 * content_filter parameter.
 */
public enum ContentFilter {
    LOW("low"),
    HIGH("high");

    private final String type;

    ContentFilter(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
