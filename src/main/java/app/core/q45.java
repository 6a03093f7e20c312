package app.core;

/**
 * A picture that the camera took: the encoded image as the camera gave it (JPEG bytes) and the
 * degrees by which it must be turned to stand upright.
 */
public final class q45 {

    public final byte[] encodedImage;
    public final int rotationDegrees;

    public q45(byte[] encodedImage, int rotationDegrees) {
        this.encodedImage = encodedImage;
        this.rotationDegrees = rotationDegrees;
    }
}
