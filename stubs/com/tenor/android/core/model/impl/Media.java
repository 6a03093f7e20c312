// Stand-in for the Tenor SDK's media model (the Tenor SDK is not served).
package com.tenor.android.core.model.impl;

import java.io.Serializable;

/**
 * One rendition of a GIF (a format such as "GIF_TINY"): its URL and its width-to-height ratio.
 */
public class Media implements Serializable {
    private final String url;
    private final int width;
    private final int height;

    public Media(String url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }

    public String getUrl() {
        return url;
    }

    /** Width over height; 1 when the size is unknown. */
    public float getAspectRatio() {
        return width > 0 && height > 0 ? (float) width / height : 1f;
    }
}
