// Stand-in for the Unsplash client library's links model (the library and the Unsplash service
// are not available to this build).
package com.keenencharles.unsplash.models;

/**
 * The web links of a photo or a user: its page, and for a photo the download location that a
 * download must be reported to.
 */
public class Links {
    private String html;
    private String downloadLocation;

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public String getDownloadLocation() {
        return downloadLocation;
    }

    public void setDownloadLocation(String downloadLocation) {
        this.downloadLocation = downloadLocation;
    }
}
