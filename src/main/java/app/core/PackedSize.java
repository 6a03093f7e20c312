/*
 * Wraps one packed long holding a width and a height.
 */
package app.core;

/**
 * A width and height packed in a long, the width in the high 32 bits.
 */
public final class PackedSize {
    public final long packedValue;

    public PackedSize(long packedValue) {
        this.packedValue = packedValue;
    }
}
