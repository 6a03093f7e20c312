// Part of the stand-in for the Fotoapparat camera library (not served; no camera device runs
// here): a change to the settings of a running camera session.
package app.core;

/**
 * The settings to change on a running session; null ones stay as they are.
 */
public final class ConfigUpdate {
    public final Object flashMode;
    public final Object focusMode;
    public final Object jpegQuality;
    public final Object exposureCompensation;
    public final Object frameProcessor;
    public final Object previewFpsRange;
    public final Object antiBandingMode;
    public final Object sensorSensitivity;
    public final Object pictureResolution;
    public final Object previewResolution;

    public ConfigUpdate(Object flashMode, Object focusMode, Object jpegQuality, Object exposureCompensation,
            Object frameProcessor, Object previewFpsRange, Object antiBandingMode, Object sensorSensitivity,
            Object pictureResolution, Object previewResolution) {
        this.flashMode = flashMode;
        this.focusMode = focusMode;
        this.jpegQuality = jpegQuality;
        this.exposureCompensation = exposureCompensation;
        this.frameProcessor = frameProcessor;
        this.previewFpsRange = previewFpsRange;
        this.antiBandingMode = antiBandingMode;
        this.sensorSensitivity = sensorSensitivity;
        this.pictureResolution = pictureResolution;
        this.previewResolution = previewResolution;
    }
}
