/*
 * A metadata entry that holds the video's rotation in degrees.
 */
package app.core;

/**
 * The rotation of the video in degrees (0, 90, 180 or 270).
 */
public final class OrientationData implements MetadataEntry {
    public final int degrees;

    public OrientationData(int degrees) {
        this.degrees = degrees;
    }
}
