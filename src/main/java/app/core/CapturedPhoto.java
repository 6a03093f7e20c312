/*
 * Pairs a camera picture's encoded bytes with the rotation that makes it upright. The array is
 * stored as given, so later writes to that array show through here.
 */
package app.core;

/**
 * A picture that the camera took: the encoded image as the camera gave it (JPEG bytes) and the
 * degrees by which it must be turned to stand upright.
 */
public final class CapturedPhoto {

    public final byte[] encodedImage;
    public final int rotationDegrees;

    public CapturedPhoto(byte[] encodedImage, int rotationDegrees) {
        this.encodedImage = encodedImage;
        this.rotationDegrees = rotationDegrees;
    }
}
