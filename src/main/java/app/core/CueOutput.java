/*
 * A single callback, accept, that receives each TimedCues batch a parser produces.
 */
package app.core;

/**
 * Receives the cues that a subtitle parser found, with their timing.
 */
public interface CueOutput {
    void accept(TimedCues cues);
}
