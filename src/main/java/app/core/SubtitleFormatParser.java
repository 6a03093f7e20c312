/*
 * Turns subtitle bytes, given as an offset and length within a buffer, into cues that are either
 * streamed to a CueOutput or gathered at once into a SubtitleTrack.
 */
package app.core;

/**
 * Parses a subtitle format's payload into cues.
 */
public interface SubtitleFormatParser {
    void parse(byte[] data, int offset, int length, ParseOptions options, CueOutput output);

    SubtitleTrack parseToTrack(byte[] data, int offset, int length);

    /** How new cues replace shown ones (2: each new cue set replaces all). */
    int getCueReplacementBehavior();

    void reset();
}
