// Stand-in for the Tenor SDK's tag model (the Tenor SDK is not served).
package com.tenor.android.core.model.impl;

/**
 * One Tenor tag (a featured category): the name shown on its tile, the search term it opens and
 * the URL of its preview image.
 */
public class Tag {
    private final String name;
    private final String searchTerm;
    private final String image;

    public Tag(String name, String searchTerm, String image) {
        this.name = name;
        this.searchTerm = searchTerm;
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public String getSearchTerm() {
        return searchTerm;
    }

    public String getImage() {
        return image;
    }
}
