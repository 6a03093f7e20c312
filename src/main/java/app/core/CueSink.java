/*
 * A single callback for TimedCues; CueParser.parseWithDefault passes a list's add method as one.
 */
package app.core;

/**
 * Receives the cues parsed from one packet.
 */
public interface CueSink {
    void onResult(TimedCues cues);
}
