/*
 * Immutable record of one item's length, padding and MIME type, all set at construction.
 */
package app.core;

/**
 * One media item of a motion photo container: its length, padding and MIME type.
 */
public final class ContainerItem {
    public final long length;
    public final long padding;
    public final String mime;

    public ContainerItem(long length, long padding, String mime) {
        this.length = length;
        this.padding = padding;
        this.mime = mime;
    }
}
