/*
 * Builds a SubtitleTrack by running a parser over a whole buffer in a single call.
 */
package app.core;

import androidx.media3.common.C;

/**
 * Turns a whole subtitle payload into a track by parsing it into a list of cues.
 */
public final class SubtitleConversions {
    private SubtitleConversions() {
    }

    public static SubtitleTrack toSubtitleTrack(SubtitleFormatParser parser, byte[] data, int length) {
        SubtitleTrack track = new SubtitleTrack();
        // The range always starts at offset 0, and each cue batch the parser outputs is appended
        // to the track in the order it arrives.
        parser.parse(data, 0, length, new ParseOptions(C.TIME_UNSET, true), track.cues::add);
        return track;
    }
}
