/*
 * Parses the payload of a type-1 BitstreamUnit into read-only header fields in one pass over its
 * bits. The payload is copied into a byte array and passed to a BitReader. Each field is then
 * read, skipped or given a default, depending on flags read earlier, so the order of the readBit,
 * readBits and skipBits calls defines the layout. The fields declared after the constructor are
 * assigned in the same pass, and the final modifiers make every branch assign each of them exactly
 * once.
 */
package app.core;

import java.nio.ByteBuffer;

public final class BitstreamHeader {
    public final byte colorPrimaries;
    public final boolean hasPrimaryFlag;
    public final boolean hasScaling;
    public final boolean hasSmoothing;
    public final boolean hasSubsampling;
    public final byte matrixCoefficients;
    public final int profile;
    public final byte transferCharacteristics;

    public BitstreamHeader(BitstreamUnit unit) {
        int type = unit.type;
        ByteBuffer byteBuffer = unit.payload;
        // Any unit whose type is not 1 is rejected before the payload is touched.
        Assertions.checkArgument(type == 1);
        int remaining = byteBuffer.remaining();
        byte[] bytes = new byte[remaining];
        // Reading through a read-only view copies the remaining bytes without moving the position
        // of the unit's own buffer, so the payload can still be read elsewhere.
        byteBuffer.asReadOnlyBuffer().get(bytes);
        BitReader reader = new BitReader(remaining, bytes);
        this.profile = reader.readBits(3);
        reader.skipBit();
        int levelCode;
        int tier;
        int operatingCode;
        // The assignment stores the bit in isSingleLayer and branches on it. When the bit is set,
        // only one 5-bit code is read and every per-point value defaults to false or 0.
        if (this.isSingleLayer = reader.readBit()) {
            levelCode = reader.readBits(5);
            this.hasReducedResolution = false;
            this.hasTierFlag = false;
            tier = 0;
            operatingCode = 0;
        } else {
            if (reader.readBit()) {
                reader.skipBits(64);
                if (reader.readBit()) {
                    // Counts zero bits up to the next set bit, which is also consumed, then skips
                    // that many more bits. With three zeros before the one, three more bits are
                    // skipped; a run of 32 or more skips nothing extra.
                    int leadingZeros = 0;
                    while (!reader.readBit()) {
                        leadingZeros++;
                    }
                    if (leadingZeros < 32) {
                        reader.skipBits(leadingZeros);
                    }
                }
                // Assigned and tested at once. When set, this flag also makes each point in the
                // loop below consume one extra bit.
                if (this.hasReducedResolution = reader.readBit()) {
                    reader.skipBits(47);
                }
            } else {
                this.hasReducedResolution = false;
            }
            this.hasTierFlag = reader.readBit();
            int pointCount = reader.readBits(5);
            levelCode = 0;
            tier = 0;
            operatingCode = 0;
            // pointCount is 5 bits, so the loop runs pointCount + 1 times, 1 to 32 iterations.
            // Only point 0 keeps its level code, tier and operating code; later points only move
            // the reader past fields of the same widths.
            for (int point = 0; point <= pointCount; point++) {
                reader.skipBits(12);
                if (point == 0) {
                    levelCode = reader.readBits(5);
                    // The tier bit is present only when the level code exceeds 7: for 8 it is
                    // read, for 7 tier stays 0.
                    if (levelCode > 7) {
                        tier = reader.readBit() ? 1 : 0;
                    }
                } else if (reader.readBits(5) > 7) {
                    reader.skipBit();
                }
                if (this.hasReducedResolution) {
                    reader.skipBit();
                }
                if (this.hasTierFlag && reader.readBit()) {
                    if (point == 0) {
                        operatingCode = reader.readBits(4);
                    } else {
                        reader.skipBits(4);
                    }
                }
            }
        }
        // Each 4-bit value is the width minus one of a field that is then skipped. For firstBits
        // 3, four bits are skipped.
        int firstBits = reader.readBits(4);
        int secondBits = reader.readBits(4);
        reader.skipBits(firstBits + 1);
        reader.skipBits(secondBits + 1);
        if (!this.isSingleLayer) {
            this.hasExtraFlags = reader.readBit();
        } else {
            this.hasExtraFlags = false;
        }
        if (this.hasExtraFlags) {
            reader.skipBits(4);
            reader.skipBits(3);
        }
        reader.skipBits(3);
        // Single-layer headers carry none of these bits, so both flags default to true and the
        // layer count to 0.
        if (this.isSingleLayer) {
            this.hasFullRangeFlag = true;
            this.hasPrimaryFlag = true;
            this.extraLayerCount = 0;
        } else {
            reader.skipBits(4);
            boolean hasExtraLayers = reader.readBit();
            if (hasExtraLayers) {
                reader.skipBits(2);
            }
            // A set bit makes hasPrimaryFlag true without reading further; otherwise the next bit
            // decides it.
            if (reader.readBit()) {
                this.hasPrimaryFlag = true;
            } else {
                this.hasPrimaryFlag = reader.readBit();
            }
            if (this.hasPrimaryFlag) {
                if (reader.readBit()) {
                    this.hasFullRangeFlag = true;
                } else {
                    this.hasFullRangeFlag = reader.readBit();
                }
            } else {
                this.hasFullRangeFlag = true;
            }
            if (hasExtraLayers) {
                // The 3-bit value is stored plus one, so the count is 1 to 8 when present and 0
                // otherwise.
                this.extraLayerCount = reader.readBits(3) + 1;
            } else {
                this.extraLayerCount = 0;
            }
        }
        // These fields take the values captured for point 0, or the single-layer code, not fresh
        // reads.
        this.frameRateCode = levelCode;
        this.chromaFormat = tier;
        this.bitDepthCode = operatingCode;
        reader.skipBits(3);
        boolean lossless = this.hasLossless = reader.readBit();
        // hasSubsampling can be true only for profile 2 with the lossless bit set, and it is the
        // only way into the per-bit scaling branch further down.
        if (this.profile == 2 && lossless) {
            this.hasSubsampling = reader.readBit();
        } else {
            this.hasSubsampling = false;
        }
        if (this.profile != 1) {
            this.hasPalette = reader.readBit();
        } else {
            this.hasPalette = false;
        }
        // When the presence bit is clear, all three colour bytes stay 0, so they can never match
        // the triple tested below.
        if (reader.readBit()) {
            this.colorPrimaries = (byte) reader.readBits(8);
            this.transferCharacteristics = (byte) reader.readBits(8);
            this.matrixCoefficients = (byte) reader.readBits(8);
        } else {
            this.colorPrimaries = (byte) 0;
            this.transferCharacteristics = (byte) 0;
            this.matrixCoefficients = (byte) 0;
        }
        if (this.hasPalette) {
            reader.skipBit();
            this.hasScaling = false;
            this.hasSmoothing = false;
            this.scalingMode = 0;
        } else if (this.colorPrimaries == 1 && this.transferCharacteristics == 13 && this.matrixCoefficients == 0) {
            this.hasScaling = false;
            this.hasSmoothing = false;
            this.scalingMode = 0;
        } else {
            // Profile 0 turns both flags on and profile 1 turns both off. Any other profile reads
            // them from the stream when hasSubsampling is set, and otherwise sets scaling only.
            reader.skipBit();
            int profile = this.profile;
            if (profile == 0) {
                this.hasScaling = true;
                this.hasSmoothing = true;
            } else if (profile == 1) {
                this.hasScaling = false;
                this.hasSmoothing = false;
            } else if (this.hasSubsampling) {
                if (this.hasScaling = reader.readBit()) {
                    this.hasSmoothing = reader.readBit();
                } else {
                    this.hasSmoothing = false;
                }
            } else {
                this.hasScaling = true;
                this.hasSmoothing = false;
            }
            // The 2-bit scalingMode is read only when both flags end up true, which happens for
            // profile 0 or for a profile-2 header that reads two set bits.
            if (this.hasScaling && this.hasSmoothing) {
                this.scalingMode = reader.readBits(2);
            } else {
                this.scalingMode = 0;
            }
        }
        // A final bit is consumed after all fields are set.
        reader.skipBit();
    }

    public final boolean isSingleLayer;
    public final boolean hasReducedResolution;
    public final boolean hasTierFlag;
    public final boolean hasExtraFlags;
    public final boolean hasFullRangeFlag;
    public final int extraLayerCount;
    public final int frameRateCode;
    public final int chromaFormat;
    public final int bitDepthCode;
    public final boolean hasLossless;
    public final boolean hasPalette;
    public final int scalingMode;
}
