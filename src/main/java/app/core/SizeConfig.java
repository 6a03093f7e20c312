/*
 * Holds one ad width in dp, fixed at construction.
 */
package app.core;

/**
 * The width an ad is requested at, in dp.
 */
public final class SizeConfig {
    public final int width;

    public SizeConfig(int width) {
        this.width = width;
    }
}
