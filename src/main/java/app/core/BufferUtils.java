/*
 * Byte-level helpers over a buffer made of a circular chain of segments. They compare a run of
 * bytes across segment boundaries, read one text line while dropping its line ending, and match
 * the buffer's leading bytes against options encoded as an int trie. Each walker carries its own
 * segment, position and limit, and moves to segment.next whenever the position reaches the limit.
 * Two constant tables sit alongside: lowercase hex digit bytes, and the largest value with each
 * count of decimal digits.
 */
package app.core;

public abstract class BufferUtils {
    public static final byte[] HEX_DIGITS = "0123456789abcdef".getBytes(TextCharsets.DEFAULT);
    /**
     * Entry n is the largest number written with n decimal digits, e.g. index 3 is 999. Index 0 is
     * -1, and the last entry, index 19, is Long.MAX_VALUE, the largest long, which has 19 digits.
     */
    public static final long[] MAX_BY_DIGITS = {-1, 9, 99, 999, 9999, 99999, 999999, 9999999, 99999999, 999999999, 9999999999L, 99999999999L, 999999999999L, 9999999999999L, 99999999999999L, 999999999999999L, 9999999999999999L, 99999999999999999L, 999999999999999999L, Long.MAX_VALUE};

    /**
     * Compares bytes[bytesOffset, bytesLimit) with the buffer bytes from pos in segment, following
     * the chain across segment ends. An empty range returns true. The caller must make sure the
     * buffer holds at least bytesLimit - bytesOffset bytes from pos, since no end of data is
     * checked.
     */
    public static final boolean regionMatches(BufferSegment segment, int pos, byte[] bytes, int bytesOffset, int bytesLimit) {
        int limit = segment.limit;
        byte[] data = segment.data;
        while (bytesOffset < bytesLimit) {
            // The switch happens before the read, so a pos sitting exactly on a limit is read from
            // the start of the next segment.
            if (pos == limit) {
                segment = segment.next;
                byte[] nextData = segment.data;
                int nextPos = segment.pos;
                int nextLimit = segment.limit;
                data = nextData;
                pos = nextPos;
                limit = nextLimit;
            }
            if (data[pos] != bytes[bytesOffset]) {
                return false;
            }
            pos++;
            bytesOffset++;
        }
        return true;
    }

    /**
     * Reads the line whose newline byte sits at index newline and consumes the line plus its
     * ending. When the byte before it is 13 (carriage return), the line stops before that byte and
     * two bytes are skipped. E.g. with "ab\r\n" and newline 3, the result is "ab" and four bytes
     * are consumed.
     */
    public static final String readUtf8Line(Buffer2 buffer, long newline) {
        // At index 0 there is no byte before the newline, so the carriage-return check is skipped
        // and an empty line comes back after one byte is skipped.
        if (newline > 0) {
            long beforeNewline = newline - 1;
            if (buffer.getByte(beforeNewline) == 13) {
                String line = buffer.readString(beforeNewline, TextCharsets.DEFAULT);
                buffer.skip(2L);
                return line;
            }
        }
        String line = buffer.readString(newline, TextCharsets.DEFAULT);
        buffer.skip(1L);
        return line;
    }

    // Walks the options trie across the buffer's segments. Returns the matched option index, -1 when
    // nothing matches, or -2 when the buffer ran out and selectTruncated is set.
    public static final int selectPrefix(Buffer2 buffer, SelectOptions options, boolean selectTruncated) {
        BufferSegment head = buffer.head;
        if (head != null) {
            byte[] data = head.data;
            int pos = head.pos;
            int limit = head.limit;
            int[] trie = options.trie;
            BufferSegment segment = head;
            int prefixIndex = -1;
            int triePos = 0;
            navigate:
            while (true) {
                // Each node opens with two ints: its kind, and the option index that matches if
                // input ends here (-1 for none). prefixIndex keeps the last such index, so a later
                // mismatch falls back to the longest option already matched.
                int scanOrSelect = trie[triePos];
                int possiblePrefixIndex = trie[triePos + 1];
                triePos += 2;
                if (possiblePrefixIndex != -1) {
                    prefixIndex = possiblePrefixIndex;
                }
                // segment is null once the chain has wrapped back to head, meaning every byte was
                // read. The walk then stops and reports truncation or the last prefix, as below.
                if (segment == null) {
                    break;
                }
                int nextPos;
                int nextStep;
                // A negative kind -n is a scan node: the next n trie ints are bytes that must
                // follow in order, then one int gives the next step. E.g. kind -3 with triePos 10
                // gives trieLimit 13, bytes at 10..12, and the step at 13.
                if (scanOrSelect < 0) {
                    int trieLimit = scanOrSelect * -1 + triePos;
                    while (true) {
                        nextPos = pos + 1;
                        int byteValue = data[pos] & 0xff;
                        int nextTriePos = triePos + 1;
                        // A differing byte ends the match with the longest option found so far.
                        if (byteValue != trie[triePos]) {
                            return prefixIndex;
                        }
                        boolean scanComplete = nextTriePos == trieLimit;
                        if (nextPos == limit) {
                            segment = segment.next;
                            nextPos = segment.pos;
                            data = segment.data;
                            limit = segment.limit;
                            // Coming back to head means the buffer is used up. Mid-scan, the walk
                            // leaves as truncated; a finished scan still takes its step, with
                            // segment null as the marker.
                            if (segment == head) {
                                if (!scanComplete) {
                                    break navigate;
                                }
                                segment = null;
                            }
                        }
                        if (scanComplete) {
                            nextStep = trie[nextTriePos];
                            break;
                        }
                        pos = nextPos;
                        triePos = nextTriePos;
                    }
                } else {
                    // A non-negative kind n is a select node: n candidate bytes followed by n next
                    // steps in the same order. The step for the candidate at triePos therefore
                    // sits n ints later.
                    nextPos = pos + 1;
                    int byteValue = data[pos] & 0xff;
                    int selectLimit = triePos + scanOrSelect;
                    while (true) {
                        // No candidate equals the byte, so the walk stops with the longest option
                        // found so far.
                        if (triePos == selectLimit) {
                            return prefixIndex;
                        }
                        if (byteValue == trie[triePos]) {
                            nextStep = trie[triePos + scanOrSelect];
                            if (nextPos == limit) {
                                segment = segment.next;
                                nextPos = segment.pos;
                                data = segment.data;
                                limit = segment.limit;
                                if (segment == head) {
                                    segment = null;
                                }
                            }
                            break;
                        }
                        triePos++;
                    }
                }
                // A non-negative step is the matched option's index; a negative one is the negated
                // trie position of the next node.
                if (nextStep >= 0) {
                    return nextStep;
                }
                triePos = -nextStep;
                pos = nextPos;
            }
            // Reached only when input ran out before a decision, so a caller asking for truncation
            // learns that more bytes could change the answer.
            if (selectTruncated) {
                return -2;
            }
            return prefixIndex;
        }
        // With no segments there is nothing to match.
        if (!selectTruncated) {
            return -1;
        }
        return -2;
    }
}
