/*
 * Holds ten camera setting functions in final fields. Equality and hashing cover all ten, and
 * toString prints each one by name. Eight are exposed through CameraSettings getters; jpegQuality
 * and antiBandingMode have no getter here but still take part in equals, hashCode and toString.
 */
package app.core;

public final class UpdateConfiguration implements CameraSettings {
    /**
     * The fields are set only in the constructor, so a changed configuration needs a new instance.
     */
    public final Function1 flashMode;
    public final Function1 focusMode;
    public final Function1 jpegQuality;
    public final Function1 exposureCompensation;
    public final Function1 frameProcessor;
    public final Function1 previewFpsRange;
    public final Function1 antiBandingMode;
    public final Function1 sensorSensitivity;
    public final Function1 previewResolution;
    public final Function1 pictureResolution;

    /**
     * Takes the fields in declaration order, the same order that equals, hashCode and toString
     * follow.
     */
    public UpdateConfiguration(Function1 flashMode,
                               Function1 focusMode,
                               Function1 jpegQuality,
                               Function1 exposureCompensation,
                               Function1 frameProcessor,
                               Function1 previewFpsRange,
                               Function1 antiBandingMode,
                               Function1 sensorSensitivity,
                               Function1 previewResolution,
                               Function1 pictureResolution) {
        this.flashMode = flashMode;
        this.focusMode = focusMode;
        this.jpegQuality = jpegQuality;
        this.exposureCompensation = exposureCompensation;
        this.frameProcessor = frameProcessor;
        this.previewFpsRange = previewFpsRange;
        this.antiBandingMode = antiBandingMode;
        this.sensorSensitivity = sensorSensitivity;
        this.previewResolution = previewResolution;
        this.pictureResolution = pictureResolution;
    }

    /**
     * The getters are declared in a different order from the fields; only the field order matters
     * for equals, hashCode and toString.
     */
    @Override
    public final Function1 getSensorSensitivity() {
        return this.sensorSensitivity;
    }

    @Override
    public final Function1 getPreviewResolution() {
        return this.previewResolution;
    }

    @Override
    public final Function1 getExposureCompensation() {
        return this.exposureCompensation;
    }

    @Override
    public final Function1 getPreviewFpsRange() {
        return this.previewFpsRange;
    }

    @Override
    public final Function1 getPictureResolution() {
        return this.pictureResolution;
    }

    @Override
    public final boolean equals(Object other) {
        // Identity short-circuits to true. Otherwise the other object must be an
        // UpdateConfiguration whose ten fields each match through Checks.areEqual, checked in
        // declaration order and stopping at the first mismatch.
        if (this != other) {
            return other instanceof UpdateConfiguration && Checks.areEqual(this.flashMode, ((UpdateConfiguration) other).flashMode) && Checks.areEqual(this.focusMode, ((UpdateConfiguration) other).focusMode) && Checks.areEqual(this.jpegQuality, ((UpdateConfiguration) other).jpegQuality) && Checks.areEqual(this.exposureCompensation, ((UpdateConfiguration) other).exposureCompensation) && Checks.areEqual(this.frameProcessor, ((UpdateConfiguration) other).frameProcessor) && Checks.areEqual(this.previewFpsRange, ((UpdateConfiguration) other).previewFpsRange) && Checks.areEqual(this.antiBandingMode, ((UpdateConfiguration) other).antiBandingMode) && Checks.areEqual(this.sensorSensitivity, ((UpdateConfiguration) other).sensorSensitivity) && Checks.areEqual(this.previewResolution, ((UpdateConfiguration) other).previewResolution) && Checks.areEqual(this.pictureResolution, ((UpdateConfiguration) other).pictureResolution);
        } else {
            return true;
        }
    }

    @Override
    public final Function1 getFocusMode() {
        return this.focusMode;
    }

    @Override
    public final Function1 getFrameProcessor() {
        return this.frameProcessor;
    }

    @Override
    public final Function1 getFlashMode() {
        return this.flashMode;
    }

    /**
     * Folds the fields with a multiplier of 31 in declaration order, counting null as 0. For
     * example, flashMode hashing to 2, focusMode to 3 and all others null gives (2*31+3)*31^8 =
     * 65*31^8, with int overflow wrapping the product.
     */
    @Override
    public final int hashCode() {
        int result = this.flashMode != null ? this.flashMode.hashCode() : 0;
        result = result * 31 + (this.focusMode != null ? this.focusMode.hashCode() : 0);
        result = result * 31 + (this.jpegQuality != null ? this.jpegQuality.hashCode() : 0);
        result = result * 31 + (this.exposureCompensation != null ? this.exposureCompensation.hashCode() : 0);
        result = result * 31 + (this.frameProcessor != null ? this.frameProcessor.hashCode() : 0);
        result = result * 31 + (this.previewFpsRange != null ? this.previewFpsRange.hashCode() : 0);
        result = result * 31 + (this.antiBandingMode != null ? this.antiBandingMode.hashCode() : 0);
        result = result * 31 + (this.sensorSensitivity != null ? this.sensorSensitivity.hashCode() : 0);
        result = result * 31 + (this.previewResolution != null ? this.previewResolution.hashCode() : 0);
        result = result * 31 + (this.pictureResolution != null ? this.pictureResolution.hashCode() : 0);
        return result;
    }

    /**
     * Prints each function's own toString, so the text depends on how those functions render
     * themselves.
     */
    @Override
    public final String toString() {
        return "UpdateConfiguration(flashMode=" + this.flashMode + ", focusMode=" + this.focusMode + ", jpegQuality=" + this.jpegQuality + ", exposureCompensation=" + this.exposureCompensation + ", frameProcessor=" + this.frameProcessor + ", previewFpsRange=" + this.previewFpsRange + ", antiBandingMode=" + this.antiBandingMode + ", sensorSensitivity=" + this.sensorSensitivity + ", previewResolution=" + this.previewResolution + ", pictureResolution=" + this.pictureResolution + ")";
    }
}
