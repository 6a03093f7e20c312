/*
 * Three values fixed at construction and never changed afterwards: a fallback viewport width and
 * height, and a flag that allows turning that viewport to match a format's orientation.
 */
package app.core;

/**
 * The viewport a track selection fits video to when the caller gives none, and whether the
 * viewport may be turned to match a format's orientation.
 */
public final class SizedTaskConfig {
    public final int defaultWidth;
    public final int defaultHeight;
    public final boolean preferLandscape;

    public SizedTaskConfig(int defaultWidth, int defaultHeight, boolean preferLandscape) {
        this.defaultWidth = defaultWidth;
        this.defaultHeight = defaultHeight;
        this.preferLandscape = preferLandscape;
    }
}
