/*
 * Carries what a v2 signature lookup found, all fixed at construction.
 */
package app.core;

import java.nio.ByteBuffer;

/**
 * Where the v2 signature block of an APK sits: the block's contents and the offsets of the signing
 * block, the central directory and the end of central directory record.
 */
public final class SignatureInfo {
    public final ByteBuffer signatureBlock;
    /**
     * In the v2 layout the signing block sits right before the central directory, so this offset
     * is below centralDirectoryOffset.
     */
    public final long apkSigningBlockOffset;
    public final long centralDirectoryOffset;
    public final long eocdOffset;
    /**
     * Holds the end of central directory record itself, while eocdOffset gives where that record
     * starts in the file.
     */
    public final ByteBuffer eocd;

    public SignatureInfo(ByteBuffer signatureBlock, long apkSigningBlockOffset, long centralDirectoryOffset,
            long eocdOffset, ByteBuffer eocd) {
        this.signatureBlock = signatureBlock;
        this.apkSigningBlockOffset = apkSigningBlockOffset;
        this.centralDirectoryOffset = centralDirectoryOffset;
        this.eocdOffset = eocdOffset;
        this.eocd = eocd;
    }
}
