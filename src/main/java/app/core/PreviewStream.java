package app.core;

/**
 * The stream of preview frames of a camera; rotation is the turn that its frames are shown with.
 */
public final class PreviewStream {
    public BaseElement rotation = OrientationUtils.fromDegrees(0);
}
