/*
 * Adapts the app's own ParsableByteArray to media3's parser for a FLAC picture block and keeps the
 * parsed media3 frame.
 */
package app.core;

/**
 * A picture embedded in audio metadata, read from a FLAC picture block through media3's
 * {@link androidx.media3.extractor.metadata.flac.PictureFrame}.
 */
public final class PictureFrame {
    public final androidx.media3.extractor.metadata.flac.PictureFrame frame;

    public PictureFrame(androidx.media3.extractor.metadata.flac.PictureFrame frame) {
        this.frame = frame;
    }

    /** Reads the picture block at the position of the data. */
    public static PictureFrame fromBytes(ParsableByteArray data) {
        androidx.media3.common.util.ParsableByteArray block = new androidx.media3.common.util.ParsableByteArray(data.data, data.limit);
        block.setPosition(data.position);
        PictureFrame frame = new PictureFrame(androidx.media3.extractor.metadata.flac.PictureFrame.fromPictureBlock(block));
        // The media3 reader spans the same bytes up to the caller's limit and starts at the
        // caller's position. Copying its end position back moves the caller past the block, so the
        // next read continues after it.
        data.setPosition(block.getPosition());
        return frame;
    }
}
