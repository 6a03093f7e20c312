/*
 * Single-method strategy that returns a packed scale pair for a packed source size and destination
 * size. Implementations unpack the width from the high 32 bits and the height from the low 32
 * bits.
 */
package app.core;

/**
 * Chooses how far a source size is scaled to fit a destination size. Sizes and the result pack
 * two floats into one long (width in the high 32 bits, height in the low).
 */
public interface ScaleStrategy {
    long maxScale(long srcSize, long dstSize);
}
