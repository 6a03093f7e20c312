package app.core;

/** How an image is scaled into a target rect. */
public enum ScaleMode {
    /** Fit the entire image inside, keeping its aspect ratio. */
    FIT_CENTER,
    /** Fill the rect entirely, cropping overflow. */
    CENTER_CROP,
    /** Stretch to fill, ignoring aspect. */
    STRETCH
}
