/*
 * Holds a video's width and height in pixels, plus its pixel aspect ratio, all fixed once built;
 * SizeInfoEvent reads them.
 */
package app.core;

/**
 * The size of the video being played, in pixels, with the pixel aspect ratio.
 */
public final class SizeInfo {
    public final int width;
    public final int height;
    public final float pixelWidthHeightRatio;

    public SizeInfo(int width, int height, float pixelWidthHeightRatio) {
        this.width = width;
        this.height = height;
        this.pixelWidthHeightRatio = pixelWidthHeightRatio;
    }
}
