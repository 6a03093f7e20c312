/*
 * Keeps the caption track outputs, one per channel, in the array as given; the array is not
 * copied.
 */
package app.core;

import androidx.media3.extractor.TrackOutput;

/**
 * Reads the closed captions carried in a video stream and writes them to one output per caption
 * channel.
 */
public final class CaptionReader {
    public final TrackOutput[] outputs;

    public CaptionReader(TrackOutput[] outputs) {
        this.outputs = outputs;
    }
}
