package app.core;

/**
 * Parses a subtitle packet into cues handed to the sink.
 */
public interface CueParser {
    void parse(byte[] data, int offset, int length, CueSink sink);
}
