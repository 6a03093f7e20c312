package app.core;

/**
 * Where the image loader got an image's bytes from.
 */
public enum DataOrigin {
    /** Fetched over the network (and written to the disk cache on the way). */
    NETWORK
}
