/*
 * Builds an ImageTranscoder from transcode options and an enabled flag.
 */
package app.core;

public interface ImageTranscoderFactory {
    ImageTranscoder createImageTranscoder(TranscodeOptions options, boolean enabled);
}
