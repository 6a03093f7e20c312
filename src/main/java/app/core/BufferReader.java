/*
 * Each constructor fills one role and leaves the other role's fields null, so only that role's
 * methods work. The ByteBuffer constructor backs the image-reading methods, and the ClipData
 * constructor backs setLinkUri, setExtras and build. The owner constructor only stores an owner,
 * and payload and reporter stay unset.
 */
package app.core;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * One class in several roles, chosen by the constructor: a reader of image header bytes from a
 * buffer (big-endian); the builder of committed content on API 31 and up, backed by the
 * platform's {@link ContentInfo.Builder}; and a holder of a payload, an error reporter or an owner
 * for the callbacks that carry it.
 */
public final class BufferReader implements ImageReader, ContentPayloadBuilder {
    public final ByteBuffer buffer;
    public final ContentInfo.Builder contentBuilder;
    public Object owner;
    public Object payload;
    public Object reporter;

    public BufferReader(ByteBuffer buffer) {
        this.buffer = buffer;
        // The byte order only matters for multi-byte gets; getUInt16 assembles its two bytes
        // itself, high byte first.
        buffer.order(ByteOrder.BIG_ENDIAN);
        this.contentBuilder = null;
    }

    public BufferReader(ClipData clip, int source) {
        this.buffer = null;
        this.contentBuilder = new ContentInfo.Builder(clip, source);
    }

    public BufferReader(Object owner) {
        this.buffer = null;
        this.contentBuilder = null;
        this.owner = owner;
    }

    @Override
    public int getUInt16() throws EndOfStreamException {
        // E.g. bytes 0xFF 0xD8 give 0xFFD8; the left operand is evaluated first, so the first byte
        // read becomes the high one.
        return (getUInt8() << 8) | getUInt8();
    }

    @Override
    public short getUInt8() throws EndOfStreamException {
        if (buffer.remaining() < 1) {
            throw new EndOfStreamException();
        }
        // Masking with 0xFF turns the signed byte into a value from 0 to 255.
        return (short) (buffer.get() & 0xFF);
    }

    @Override
    public int read(int length, byte[] data) {
        int count = Math.min(length, buffer.remaining());
        // With no bytes left this gives -1, the end-of-stream marker; a zero length also gives -1.
        if (count == 0) {
            return -1;
        }
        buffer.get(data, 0, count);
        return count;
    }

    @Override
    public long skip(long count) {
        // Skips no further than the end and returns the count actually skipped; e.g. 10 requested
        // with 4 left skips 4.
        int skipped = (int) Math.min(buffer.remaining(), count);
        buffer.position(buffer.position() + skipped);
        return skipped;
    }

    /**
     * Reads the buffer again from its start.
     */
    public void reset() {
        if (buffer != null) {
            // rewind sets the position back to zero and keeps the limit, so the same bytes can be
            // read again.
            buffer.rewind();
        }
    }

    @Override
    public void setLinkUri(Uri linkUri) {
        contentBuilder.setLinkUri(linkUri);
    }

    @Override
    public void setExtras(Bundle extras) {
        contentBuilder.setExtras(extras);
    }

    @Override
    public Object build() {
        return contentBuilder.build();
    }
}
