/*
 * A width and height in pixels for a banner ad.
 */
package app.core;

/**
 * Size of a banner ad in pixels.
 */
public final class BannerConfig {
    public final int width;
    public final int height;

    public BannerConfig(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
