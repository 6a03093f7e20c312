/*
 * Holds the MIME type patterns a picker choice shows; the varargs array is stored as passed, not
 * copied, so later changes to that array show through.
 */
package app.core;

/**
 * A selection the media picker offers, with the MIME types it shows.
 */
public final class MediaType {
    /** Photos and videos together. */
    public static final MediaType IMAGE_VIDEO = new MediaType("image/*", "video/*");

    public final String[] mimeTypes;

    public MediaType(String... mimeTypes) {
        this.mimeTypes = mimeTypes;
    }
}
