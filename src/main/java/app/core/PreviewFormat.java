package app.core;

/**
 * The format of a template's preview file: a video or a still image.
 */
public enum PreviewFormat {
    MP4,
    PNG
}
