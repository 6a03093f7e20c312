/*
 * Wraps Integer.rotateLeft with a distance fixed when the step is created.
 */
package app.core;

/**
 * A step that rotates a key left by the given distance.
 */
public final class RotateStep {
    public final int distance;

    public RotateStep(int distance) {
        this.distance = distance;
    }

    public int apply(int key) {
        // Bits that leave the top come back in at the bottom: rotating 0x80000001 left by 1 gives
        // 0x00000003. Only the low five bits of distance count, and a negative distance rotates
        // right.
        return Integer.rotateLeft(key, distance);
    }
}
