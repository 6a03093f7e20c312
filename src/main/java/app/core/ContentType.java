/*
 * Holds a MIME type string. toString gives it back unchanged, so the type prints as its bare MIME
 * text.
 */
package app.core;

/**
 * The type of a piece of content, as its MIME type (for example "text/vtt" or
 * "application/json").
 */
public final class ContentType {
    public final String mimeType;

    /**
     * mimeType is stored as given and is not checked, so a null type also prints as null.
     */
    public ContentType(String mimeType) {
        this.mimeType = mimeType;
    }

    @Override
    public String toString() {
        return mimeType;
    }
}
