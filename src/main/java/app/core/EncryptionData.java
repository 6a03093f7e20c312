/*
 * An immutable description of sample encryption: the mode, the counts of clear and encrypted
 * blocks in the pattern, and the key, whose array is stored as given rather than copied.
 */
package app.core;

/** How the samples of a track are encrypted: the mode, the clear and encrypted block pattern and the key. */
public class EncryptionData {
    public final int mode;
    public final int clearBlocks;
    public final int encryptedBlocks;
    public final byte[] key;

    public EncryptionData(int mode, int clearBlocks, int encryptedBlocks, byte[] key) {
        this.mode = mode;
        this.clearBlocks = clearBlocks;
        this.encryptedBlocks = encryptedBlocks;
        this.key = key;
    }
}
