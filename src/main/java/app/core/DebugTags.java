/*
 * A constant holder that is never instantiated: two log tag strings and one shared zero-length
 * byte array.
 */
package app.core;

/**
 * The log tags of the player's debug output.
 */
public final class DebugTags {
    public static final String TAG = "AudioStatusPlayer";
    /** The log tag of the media metadata readers. */
    public static final String DEFAULT_TAG = "MetadataUtil";
    /** An array of no bytes, shared by the readers that empty a buffer. */
    public static final byte[] EMPTY = new byte[0];

    /**
     * Private, so the constants can only be reached statically.
     */
    private DebugTags() {
    }
}
