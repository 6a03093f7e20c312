// Stand-in for the Unsplash client library's user model (the library and the Unsplash service
// are not available to this build).
package com.keenencharles.unsplash.models;

/**
 * A photographer: the name shown as the photo's credit and the links to the profile.
 */
public class User {
    private String name;
    private Links links;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Links getLinks() {
        return links;
    }

    public void setLinks(Links links) {
        this.links = links;
    }
}
