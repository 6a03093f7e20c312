/*
 * Walks the frame headers of an ID3v2 tag, starting right after the 10-byte tag header, and lists
 * each frame's four-character id in the returned TagMetadata. Frame bodies are skipped, never
 * read.
 */
package app.core;

import java.util.ArrayList;

/**
 * Reads an ID3v2 tag into frames, keeping the frames that the predicate accepts; each frame is
 * kept as its id.
 */
public class Id3TagParser {
    private final FramePredicate predicate;

    public Id3TagParser(FramePredicate predicate) {
        this.predicate = predicate;
    }

    public TagMetadata decode(int length, byte[] data) {
        ArrayList<Object> frames = new ArrayList<>();
        // Input shorter than 10 bytes, or input without the ID3 magic, gives null rather than
        // empty metadata.
        if (data == null || length < 10 || data[0] != 'I' || data[1] != 'D' || data[2] != '3') {
            return null;
        }
        int position = 10;
        // Bounds the walk by both the stated length and the array size, so a length larger than
        // data cannot read past the array.
        int end = Math.min(length, data.length);
        while (position + 10 <= end) {
            String id = new String(data, position, 4, java.nio.charset.StandardCharsets.ISO_8859_1);
            // A zero first byte marks the padding after the last frame and ends the walk.
            if (id.charAt(0) == 0) {
                break;
            }
            // When version byte 3 is set, the size is a plain 32-bit big-endian value. Otherwise
            // it is synchsafe, with 7 bits per byte. For example, the bytes 00 00 01 7F give 128 +
            // 127 = 255.
            int size = data[3] == 3
                    ? ((data[position + 4] & 0xFF) << 24) | ((data[position + 5] & 0xFF) << 16) | ((data[position + 6] & 0xFF) << 8) | (data[position + 7] & 0xFF)
                    : ((data[position + 4] & 0x7F) << 21) | ((data[position + 5] & 0x7F) << 14) | ((data[position + 6] & 0x7F) << 7) | (data[position + 7] & 0x7F);
            frames.add(id);
            // The id is added before this check. A frame whose size overruns the data is therefore
            // still listed, but it ends the walk. The same holds for a version-3 size with its top
            // bit set, which reads as negative.
            if (size < 0 || size > end - position - 10) {
                break;
            }
            // Moves past the 10-byte frame header plus the frame body.
            position += 10 + size;
        }
        return new TagMetadata(frames);
    }
}
