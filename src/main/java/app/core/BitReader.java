/*
 * Passes every call to a ParsableBitArray over data and exposes the backing array as a public
 * field.
 */
package app.core;

import androidx.media3.common.util.ParsableBitArray;

/**
 * Reads a byte array bit by bit, most significant bit first; Media3's {@link ParsableBitArray}
 * under the names the callers use. The first limit bytes of data are readable.
 */
public final class BitReader {
    public final byte[] data;
    private final ParsableBitArray bits;

    public BitReader(int limit, byte[] data) {
        this.data = data;
        // limit becomes the byte limit of the bit array, so bitsLeft counts from limit rather than
        // from the array length. For example, limit 4 gives 32 bits at position 0.
        this.bits = new ParsableBitArray(data, limit);
    }

    public int bitsLeft() {
        return bits.bitsLeft();
    }

    public void setPosition(int position) {
        bits.setPosition(position);
    }

    public boolean readBit() {
        return bits.readBit();
    }

    public int readBits(int count) {
        return bits.readBits(count);
    }

    public void skipBit() {
        bits.skipBit();
    }

    public void skipBits(int count) {
        bits.skipBits(count);
    }
}
