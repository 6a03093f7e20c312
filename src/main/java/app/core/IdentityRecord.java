/*
 * Holds a key, a backup flag and a byte array. The array reference is kept as passed, so changes
 * the caller makes to it later show through.
 */
package app.core;

/**
 * A value to store under a key, and whether it is backed up to the cloud.
 */
public final class IdentityRecord {
    public final String key;
    public final boolean backedUp;
    public final byte[] bytes;

    public IdentityRecord(String key, boolean backedUp, byte[] bytes) {
        this.key = key;
        this.backedUp = backedUp;
        this.bytes = bytes;
    }
}
