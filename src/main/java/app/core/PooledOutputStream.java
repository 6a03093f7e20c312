/*
 * Collects written bytes into a list of WriteBuffers obtained from ByteUnits. When the current
 * buffer is full, a larger one is appended and becomes current, and buffers keeps every buffer in
 * write order.
 */
package app.core;

import java.io.OutputStream;
import java.util.ArrayList;

public final class PooledOutputStream extends OutputStream {
    public final BufferProvider bufferProvider;
    public final ArrayList buffers = new ArrayList();
    public WriteBuffer currentBuffer;

    public PooledOutputStream(BufferProvider pool) {
        this.bufferProvider = pool;
    }

    @Override
    public final void write(int b) {
        // Fast path: when space remains, the byte goes straight into the current buffer and the
        // counters are adjusted. Otherwise it is routed through the array write, which allocates.
        if (currentBuffer != null && currentBuffer.writableBytes > 0) {
            currentBuffer.buffer.writeByte((byte) b);
            currentBuffer.writableBytes--;
            currentBuffer.readableBytes++;
        } else {
            write(new byte[]{(byte) b}, 0, 1);
        }
    }

    @Override
    public final void write(byte[] sourceBuffer, int sourceOffset, int byteCount) {
        ByteUnits localByteUnits = bufferProvider.allocator;
        if (currentBuffer == null) {
            localByteUnits.getClass();
            // The first buffer is sized exactly to the length of the first write.
            currentBuffer = ByteUnits.allocate(byteCount);
            buffers.add(currentBuffer);
        }

        while(byteCount > 0) {
            int segmentSize = Math.min(byteCount, currentBuffer.writableBytes);
            if (segmentSize == 0) {
                // The next buffer holds at least the pending bytes and at least twice what the
                // full buffer holds. For example, a full 16-byte buffer with 5 bytes pending
                // yields a 32-byte buffer.
                int newSize = Math.max(byteCount, currentBuffer.readableBytes * 2);
                localByteUnits.getClass();
                currentBuffer = ByteUnits.allocate(newSize);
                buffers.add(currentBuffer);
            } else {
                currentBuffer.write(sourceBuffer, sourceOffset, segmentSize);
                sourceOffset += segmentSize;
                byteCount -= segmentSize;
            }
        }
    }
}
