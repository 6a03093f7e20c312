/*
 * Immutable holder of the rotation to apply when decoding an image, in degrees, where -1 means use
 * the image's metadata.
 */
package app.core;

/**
 * How an image is rotated when decoded: a forced angle in degrees, or -1 to follow its metadata.
 */
public final class RotationOptions {
    public final int rotation;

    public RotationOptions(int rotation) {
        this.rotation = rotation;
    }
}
