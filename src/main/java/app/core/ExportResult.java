/*
 * Outcome of one export. The first five values are final and set at construction; savedPath and
 * mediaKind are mutable and are filled in afterwards, staying null until then.
 */
package app.core;

import java.util.List;

/**
 * How an export ended: the inputs that were processed, the encoders used, any error, where the
 * result was saved and whether it is a photo or a video.
 */
public final class ExportResult {

    /**
     * Stored as given; ExportResultBuilder.build passes a fresh ArrayList, so its result does not
     * share the builder's collector.
     */
    public final List<Object> processedInputs;

    public final String audioEncoderName;

    public final String videoEncoderName;

    /**
     * An int code with no meaning defined here; ExportResultBuilder.reset sets it to 0.
     */
    public final int optimizationResult;

    public final Exception exportError;

    /** Where the export was saved, or null when it was not. */
    public String savedPath;

    /** Whether a photo or a video was made: a {@link StatusType}, or null when unknown. */
    public Object mediaKind;

    public ExportResult(List<Object> processedInputs, String audioEncoderName, String videoEncoderName,
            int optimizationResult, Exception exportError) {
        this.processedInputs = processedInputs;
        this.audioEncoderName = audioEncoderName;
        this.videoEncoderName = videoEncoderName;
        this.optimizationResult = optimizationResult;
        this.exportError = exportError;
    }
}
