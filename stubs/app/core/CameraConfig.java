// Part of the stand-in for the Fotoapparat camera library (not served; no camera device runs
// here): the settings a camera session asks the camera for.
package app.core;

/**
 * What a camera session asks for, each as a selector over what the camera supports (null: the
 * camera's default). mask records which of the eight were left at their default when the config
 * was made.
 */
public final class CameraConfig {
    public final Object flashMode;
    public final Object focusMode;
    public final Object jpegQuality;
    public final Object exposureCompensation;
    public final Object frameProcessor;
    public final Object previewFpsRange;
    public final Object pictureResolution;
    public final Object previewResolution;
    public final int mask;

    public CameraConfig(Object flashMode, Object focusMode, Object jpegQuality, Object exposureCompensation,
            Object frameProcessor, Object previewFpsRange, Object pictureResolution, Object previewResolution,
            int mask) {
        this.flashMode = flashMode;
        this.focusMode = focusMode;
        this.jpegQuality = jpegQuality;
        this.exposureCompensation = exposureCompensation;
        this.frameProcessor = frameProcessor;
        this.previewFpsRange = previewFpsRange;
        this.pictureResolution = pictureResolution;
        this.previewResolution = previewResolution;
        this.mask = mask;
    }

    /**
     * A copy of config with the given flash mode, focus mode, picture size and preview size
     * selectors; each null one keeps the value of config.
     */
    public static CameraConfig copy(CameraConfig config, Object flashMode, Object focusMode,
            Object pictureResolution, Object previewResolution, int mask) {
        return new CameraConfig(
                flashMode != null ? flashMode : config.flashMode,
                focusMode != null ? focusMode : config.focusMode,
                config.jpegQuality,
                config.exposureCompensation,
                config.frameProcessor,
                config.previewFpsRange,
                pictureResolution != null ? pictureResolution : config.pictureResolution,
                previewResolution != null ? previewResolution : config.previewResolution,
                mask);
    }

    /** This config with the non-null values of update put in. */
    public CameraConfig with(ConfigUpdate update) {
        return new CameraConfig(
                update.flashMode != null ? update.flashMode : flashMode,
                update.focusMode != null ? update.focusMode : focusMode,
                update.jpegQuality != null ? update.jpegQuality : jpegQuality,
                update.exposureCompensation != null ? update.exposureCompensation : exposureCompensation,
                update.frameProcessor != null ? update.frameProcessor : frameProcessor,
                update.previewFpsRange != null ? update.previewFpsRange : previewFpsRange,
                update.pictureResolution != null ? update.pictureResolution : pictureResolution,
                update.previewResolution != null ? update.previewResolution : previewResolution,
                mask);
    }
}
