// Stand-in for the Unsplash client library's photo URLs model (the library and the Unsplash
// service are not available to this build).
package com.keenencharles.unsplash.models;

/**
 * The URLs of one photo: raw (the original) and small (400 wide).
 */
public class Urls {
    private String raw;
    private String small;

    public String getRaw() {
        return raw;
    }

    public void setRaw(String raw) {
        this.raw = raw;
    }

    /**
     * Unlike raw, small has no setter in this stub.
     */
    public String getSmall() {
        return small;
    }
}
