/*
 * Parsers implement only parse. The defaults send parseWebvtt to parse, and parseWithDefault
 * collects every emitted batch into one SubtitleData.
 */
package app.core;

/**
 * Parses a subtitle packet into cues handed to the sink.
 */
public interface CueParser {
    void parse(byte[] data, int offset, int length, CueSink sink);

    /**
     * Parses with the given output options, handing each batch of cues to the sink. A parser that
     * has no options parses as parse does.
     */
    default void parseWebvtt(byte[] data, int offset, int length, Options2 options, CueSink sink) {
        parse(data, offset, length, sink);
    }

    /** Parses the packet's length bytes from offset into one subtitle. */
    default SubtitleData parseWithDefault(byte[] data, int offset, int length) {
        java.util.List<TimedCues> cues = new java.util.ArrayList<>();
        // The sink is the list's add method, so the batches are kept in the order the parser hands
        // them over, and Options2.ALL is the option set passed on.
        parseWebvtt(data, offset, length, Options2.ALL, cues::add);
        return new SubtitleData(cues);
    }
}
