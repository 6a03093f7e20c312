package app.core;

/**
 * The options of one image encode or transcode. The bitmap transcoder keeps its own format and
 * quality, so it takes the options without reading them.
 */
public final class EncodeOptions {
}
