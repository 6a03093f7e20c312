/*
 * A contract for subtitle parsers with two defaults: getCueReplacementBehavior returns 1 unless
 * overridden, and reset does nothing, which suits parsers that keep no state between samples.
 */
package app.core;

/**
 * A subtitle parser: parses a sample's bytes into cues handed to a consumer, says how new cues
 * replace earlier ones, and forgets its state on reset.
 */
public interface Reader {

    default int getCueReplacementBehavior() {
        return 1;
    }

    /**
     * Only the length bytes starting at offset belong to the sample.
     */
    void parse(byte[] data, int offset, int length, Object options, Object consumer);

    default void reset() {
    }
}
