/*
 * Converts packed positions from a placed layout's own space into the root's space.
 */
package app.core;

/**
 * Where a placed layout sits: converts its local positions to positions in the root. Positions
 * are two floats packed in a long, x in the upper 32 bits and y in the lower.
 */
public interface NodeCoordinates {

    long localToRoot(long relativeToLocal);
}
