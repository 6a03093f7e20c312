/*
 * Appends bytes to a growable buffer at position. writeEscaped and writeEscapedInverted expand
 * 0x00 and 0xFF into two-byte pairs, and the inverted form stores complements. writeSignedLong
 * writes a long as a field of 1 to 10 bytes: two's-complement big-endian bytes with a
 * length-indexed SIGN_PREFIXES entry XORed into the leading bytes.
 */
package app.core;

import java.math.RoundingMode;
import java.util.Arrays;

public final class OrderedBytesWriter {
    public static final byte[][] SIGN_PREFIXES = {new byte[] {0x00, 0x00}, new byte[] {(byte) 0x80, 0x00},
            new byte[] {(byte) 0xC0, 0x00}, new byte[] {(byte) 0xE0, 0x00}, new byte[] {(byte) 0xF0, 0x00},
            new byte[] {(byte) 0xF8, 0x00}, new byte[] {(byte) 0xFC, 0x00}, new byte[] {(byte) 0xFE, 0x00},
            new byte[] {(byte) 0xFF, 0x00}, new byte[] {(byte) 0xFF, (byte) 0x80}, new byte[] {(byte) 0xFF, (byte) 0xC0}
    };
    /**
     * Must be non-null before any write, because ensureCapacity reads its length.
     */
    public byte[] buffer;
    /**
     * Index of the next write, which is also the number of bytes written so far.
     */
    public int position;

    public void ensureCapacity(int count) {
        int required = this.position + count;
        byte[] current = this.buffer;
        if (required <= current.length) {
            return;
        }
        // Doubles the length, or grows to exactly the required size when doubling falls short. For
        // example, length 8, position 7 and count 3 need 10 and get 16. A zero-length buffer grows
        // to the required size.
        int length = current.length << 1;
        this.buffer = Arrays.copyOf(current, length >= required ? length : required);
    }

    public void writeEscaped(byte b) {
        // 0x00 becomes 0x00 0xFF and 0xFF becomes 0xFF 0x00; any other byte is written once.
        if (b == 0) {
            writeByte((byte) 0);
            writeByte((byte) -1);
        } else if (b == -1) {
            writeByte((byte) -1);
            writeByte((byte) 0);
        } else {
            writeByte(b);
        }
    }

    public void writeEscapedInverted(byte b) {
        if (b == 0) {
            writeInvertedByte((byte) 0);
            writeInvertedByte((byte) -1);
        } else if (b == -1) {
            writeInvertedByte((byte) -1);
            writeInvertedByte((byte) 0);
        } else {
            writeInvertedByte(b);
        }
    }

    public void writeByte(byte b) {
        ensureCapacity(1);
        byte[] current = this.buffer;
        int index = this.position;
        this.position = index + 1;
        current[index] = b;
    }

    public void writeInvertedByte(byte b) {
        ensureCapacity(1);
        byte[] current = this.buffer;
        int index = this.position;
        this.position = index + 1;
        // XOR with -1 flips every bit, so 0x01 is stored as 0xFE.
        current[index] = (byte) (b ^ -1);
    }

    public void writeSignedLong(long value) {
        // Complementing negatives makes the size test symmetric: -1 maps to 0 and -64 maps to 63.
        long absValue = value < 0 ? ~value : value;
        // Values from -64 through 63 fit in a single byte. For example, 5 is stored as 0x85 and -1
        // as 0x7F after the XOR below.
        if (absValue < 64) {
            ensureCapacity(1);
            byte b = (byte) (value ^ SIGN_PREFIXES[1][0]);
            byte[] current = this.buffer;
            int index = this.position;
            this.position = index + 1;
            current[index] = b;
            return;
        } else {
            int numberOfLeadingZeros = Long.numberOfLeadingZeros(absValue < 0 ? ~absValue : absValue);
            RoundingMode roundingMode = RoundingMode.UP;
            // The field length comes from MathHelper.divide of 65 minus the leading-zero count, by
            // 7. Any result below 2 raises the AssertionError below.
            int length = MathHelper.divide(65 - numberOfLeadingZeros, 7);
            ensureCapacity(length);
            if (length < 2) {
                throw new AssertionError(String.format("Invalid length (%d) returned by signedNumLength", new Object[] { Integer.valueOf(length) }));
            } else {
                // For lengths 9 and 10, the eight value bytes do not fill the field, so the
                // leading slots get sign fill: 0xFF for negatives, 0 otherwise.
                int fill = value < 0 ? -1 : 0;
                int firstDigit = this.position;
                int base = firstDigit;
                if (length == 10) {
                    this.buffer[firstDigit] = (byte) fill;
                    this.buffer[firstDigit + 1] = (byte) fill;
                    firstDigit += 2;
                }
                if (length == 9) {
                    this.buffer[firstDigit] = (byte) fill;
                    firstDigit++;
                }
                // Fills from the last slot backwards, low byte first. The arithmetic shift keeps
                // the sign, so for shorter fields the upper slots receive sign bytes.
                for (int i = (length + base) - 1; i >= firstDigit; i--) {
                    this.buffer[i] = (byte) (255 & value);
                    value >>= 8;
                }
                byte[] current = this.buffer;
                byte first = current[this.position];
                byte[][] prefixes = SIGN_PREFIXES;
                // The prefix row for this length is XORed into the field's first two bytes. The
                // table has rows 0 to 10, which bounds length.
                current[this.position] = (byte) (first ^ prefixes[length][0]);
                int next = this.position + 1;
                byte second = current[next];
                current[next] = (byte) (second ^ prefixes[length][1]);
                // position advances only after the whole field is written, so the indices above
                // are relative to the field start.
                this.position += length;
                return;
            }
        }
    }
}
