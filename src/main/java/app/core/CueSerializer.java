/*
 * A stateless static helper: each call makes a new CueEncoder and returns its encoding of the raw
 * cue list over the given duration.
 */
package app.core;

import androidx.media3.extractor.text.CueEncoder;

import java.util.List;

/**
 * Turns a batch of subtitle cues into the bytes of one sample: media3's {@link CueEncoder} under
 * the name the files use.
 */
public final class CueSerializer {
    private CueSerializer() {
    }

    /** The cues, lasting durationUs, as the bytes of one sample. */
    @SuppressWarnings("unchecked")
    public static byte[] encode(List cues, long durationUs) {
        return new CueEncoder().encode(cues, durationUs);
    }
}
