package app.core;

import androidx.media3.extractor.metadata.id3.Id3Decoder;

/**
 * Tells which ID3 frames to decode, by the tag's major version and the frame id's characters;
 * media3's frame predicate under the name the parser uses.
 */
public interface FramePredicate extends Id3Decoder.FramePredicate {
}
