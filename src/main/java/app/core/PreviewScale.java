package app.core;

/**
 * How the camera preview fills its view: cropped to fill it, or fitted inside it.
 */
public enum PreviewScale {
    CenterCrop,
    CenterInside
}
