// Stand-in for Fresco's native GIF image, which is not on the class path: the header and the block
// structure of the GIF data are read in Java to give its size and frame count.
package com.facebook.animated.gif;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Stand-in of a decoded GIF: a reads it from a byte buffer; h is its size in bytes, j its frame
 * count and k its width.
 */
public final class GifImage {
    public final int sizeBytes;
    public final int frameCount;
    public final int width;
    public final int height;

    public GifImage(int sizeBytes, int frameCount, int width, int height) {
        this.sizeBytes = sizeBytes;
        this.frameCount = frameCount;
        this.width = width;
        this.height = height;
    }

    /** Reads a GIF from the buffer's remaining bytes; data that is not a GIF is rejected. */
    public static GifImage a(ByteBuffer data, Object options) {
        ByteBuffer buf = data.duplicate().order(ByteOrder.LITTLE_ENDIAN);
        int start = buf.position();
        int size = buf.remaining();
        if (size < 13 || buf.get(start) != 'G' || buf.get(start + 1) != 'I' || buf.get(start + 2) != 'F') {
            throw new IllegalArgumentException("Not a GIF image");
        }
        int width = buf.getShort(start + 6) & 0xffff;
        int height = buf.getShort(start + 8) & 0xffff;
        int flags = buf.get(start + 10) & 0xff;
        int pos = start + 13;
        // A global colour table follows the screen descriptor when its flag is set.
        if ((flags & 0x80) != 0) {
            pos += 3 * (1 << ((flags & 0x07) + 1));
        }
        int frames = 0;
        int end = start + size;
        while (pos < end) {
            int block = buf.get(pos) & 0xff;
            if (block == 0x3B) {
                break;
            } else if (block == 0x21) {
                // Extension: label, then data sub-blocks.
                pos = skipSubBlocks(buf, pos + 2, end);
            } else if (block == 0x2C) {
                if (pos + 10 > end) {
                    break;
                }
                frames++;
                int imageFlags = buf.get(pos + 9) & 0xff;
                pos += 10;
                if ((imageFlags & 0x80) != 0) {
                    pos += 3 * (1 << ((imageFlags & 0x07) + 1));
                }
                // LZW minimum code size, then the image data sub-blocks.
                pos = skipSubBlocks(buf, pos + 1, end);
            } else {
                break;
            }
        }
        return new GifImage(size, frames, width, height);
    }

    /** Native memory cannot be read here. */
    public static GifImage b(long nativePtr, int size, Object options) {
        // Fresco's GifImage decodes GIF data at a native memory pointer; this stub never reads it
        // and always throws.
        throw new UnsupportedOperationException("GIF data in native memory is not supported");
    }

    private static int skipSubBlocks(ByteBuffer buf, int pos, int end) {
        while (pos < end) {
            int length = buf.get(pos) & 0xff;
            pos += 1 + length;
            if (length == 0) {
                break;
            }
        }
        return pos;
    }

    public int h() {
        return sizeBytes;
    }

    public int j() {
        return frameCount;
    }

    public int k() {
        return width;
    }
}
