/*
 * An extractor contract over media3's ExtractorInput. It has no default methods, so every
 * implementation supplies all seven, including unwrap for wrappers and the list of sniff failures.
 */
package app.core;

import androidx.media3.extractor.ExtractorInput;

import java.io.IOException;
import java.util.List;

/**
 * Reads the samples of a media container (the role of media3's Extractor): sniff tells whether
 * the input is in its format, init hands it the output its tracks go to, read takes the input
 * step by step (-1 when finished, 0 to be called again), seek restarts at a position, and release
 * frees what it holds.
 */
public interface Extractor2 {
    boolean sniff(ExtractorInput input) throws IOException;

    void init(TrackHost host);

    int read(ExtractorInput input, PositionHolder position) throws IOException;

    void seek(long position, long timeUs);

    void release();

    /** The extractor that does the work, when this one wraps another; itself otherwise. */
    Extractor2 unwrap();

    /** Why the formats tried while sniffing did not match; empty by default. */
    List getSniffFailures();
}
