/*
 * Immutable value object of camera settings whose toString prints every field, with sizes as width
 * x height, so the full setup can be logged.
 */
package app.core;

/**
 * The settings a camera is set up with: flash and focus modes, JPEG quality, exposure
 * compensation, antibanding, preview frame rate range, preview and picture sizes, and an extra
 * value (the ISO sensitivity) that is set only when not null.
 */
public final class CameraSettings {
    public final FlashOption flashMode;
    public final FocusOption focusMode;
    public final int jpegQuality;
    public final int exposureCompensation;
    public final AntibandingModes antibanding;
    public final FpsRange previewFpsRange;
    public final PreviewSize previewResolution;
    public final PreviewSize pictureResolution;
    /**
     * Boxed Integer so that null, meaning not set, can be represented.
     */
    public final Integer extraValue;

    public CameraSettings(FlashOption flashMode, FocusOption focusMode, int jpegQuality, int exposureCompensation,
            AntibandingModes antibanding, FpsRange previewFpsRange, PreviewSize previewResolution,
            PreviewSize pictureResolution, Integer extraValue) {
        this.flashMode = flashMode;
        this.focusMode = focusMode;
        this.jpegQuality = jpegQuality;
        this.exposureCompensation = exposureCompensation;
        this.antibanding = antibanding;
        this.previewFpsRange = previewFpsRange;
        this.previewResolution = previewResolution;
        this.pictureResolution = pictureResolution;
        this.extraValue = extraValue;
    }

    @Override
    public String toString() {
        // Sizes go through sizeOf, so a missing size prints as null instead of throwing.
        return "CameraSettings(flashMode=" + flashMode + ", focusMode=" + focusMode + ", jpegQuality=" + jpegQuality
                + ", exposureCompensation=" + exposureCompensation + ", antibanding=" + antibanding
                + ", previewFpsRange=" + previewFpsRange + ", previewResolution=" + sizeOf(previewResolution)
                + ", pictureResolution=" + sizeOf(pictureResolution) + ", extraValue=" + extraValue + ")";
    }

    private static String sizeOf(PreviewSize size) {
        // For a size of width 1920 and height 1080 this gives 1920x1080.
        return size == null ? "null" : size.width + "x" + size.height;
    }

    /** A preview frame rate range, in frames per second times 1000 as the camera takes it. */
    public static final class FpsRange {
        /**
         * Bounds in the units the class names, for example 15000 and 30000 for 15 to 30 frames per
         * second.
         */
        public final int min;
        public final int max;

        public FpsRange(int min, int max) {
            this.min = min;
            this.max = max;
        }

        @Override
        public String toString() {
            // The range above prints as [15000, 30000] inside the settings' toString.
            return "[" + min + ", " + max + "]";
        }
    }
}
