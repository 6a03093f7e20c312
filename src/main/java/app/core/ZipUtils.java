/*
 * Reads at most the last maxCommentSize + 22 bytes of the file in one pass, then searches that
 * buffer from its end backwards for the record's signature. checkLittleEndian is a separate guard
 * for buffers read in that byte order.
 */
package app.core;

import android.util.Pair;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Finds the ZIP End of Central Directory record of a file.
 */
public final class ZipUtils {
    private static final int EOCD_MIN_SIZE = 22;
    private static final int EOCD_SIGNATURE = 0x06054b50;

    private ZipUtils() {
    }

    /**
     * Returns the EoCD record (little-endian) and its offset in the file, looking for a record whose
     * comment is at most maxCommentSize bytes long, or null when there is none.
     */
    public static Pair<ByteBuffer, Long> findZipEndOfCentralDirectoryRecord(RandomAccessFile raf,
            int maxCommentSize) throws IOException {
        long fileSize = raf.length();
        // A file of fewer than 22 bytes cannot hold even a record with an empty comment.
        if (fileSize < EOCD_MIN_SIZE) {
            return null;
        }
        // Caps the search so the buffer never starts before the file does: a 100-byte file with a
        // cap of 65535 yields 78, giving a 100-byte buffer read from offset 0.
        maxCommentSize = (int) Math.min(maxCommentSize, fileSize - EOCD_MIN_SIZE);
        ByteBuffer buf = ByteBuffer.allocate(maxCommentSize + EOCD_MIN_SIZE);
        buf.order(ByteOrder.LITTLE_ENDIAN);
        long bufOffsetInFile = fileSize - buf.capacity();
        raf.seek(bufOffsetInFile);
        raf.readFully(buf.array(), buf.arrayOffset(), buf.capacity());
        // Scan backwards for the signature whose comment length field reaches the file's end.
        int eocdWithEmptyCommentStart = buf.capacity() - EOCD_MIN_SIZE;
        for (int commentLength = 0; commentLength <= maxCommentSize; commentLength++) {
            int eocdStart = eocdWithEmptyCommentStart - commentLength;
            // A signature counts only if its comment length field, read unsigned, equals the bytes
            // left after the record. This rejects signature bytes that happen to lie inside a
            // comment.
            if (buf.getInt(eocdStart) == EOCD_SIGNATURE
                    && (buf.getShort(eocdStart + 20) & 0xffff) == commentLength) {
                buf.position(eocdStart);
                ByteBuffer eocd = buf.slice();
                // slice() returns a big-endian buffer, so the order is set again.
                eocd.order(ByteOrder.LITTLE_ENDIAN);
                return Pair.create(eocd, bufOffsetInFile + eocdStart);
            }
        }
        return null;
    }

    /** Rejects a buffer that is not little-endian. */
    public static void checkLittleEndian(ByteBuffer buffer) {
        if (buffer.order() != ByteOrder.LITTLE_ENDIAN) {
            throw new IllegalArgumentException("ByteBuffer byte order must be little endian");
        }
    }
}
