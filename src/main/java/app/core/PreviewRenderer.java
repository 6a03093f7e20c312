package app.core;

/**
 * The view that shows the camera preview, scaled as the session asks.
 */
public interface PreviewRenderer {

    void setScaleType(PreviewScale scaleType);
}
