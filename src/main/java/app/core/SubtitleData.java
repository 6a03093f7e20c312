/*
 * Wraps the list of timed cue batches that a subtitle's parser produced, kept in parse order.
 */
package app.core;

import java.util.List;

/**
 * A whole parsed subtitle: every batch of cues that its parser handed on, in order.
 */
public final class SubtitleData {
    public final List<TimedCues> cues;

    public SubtitleData(List<TimedCues> cues) {
        this.cues = cues;
    }
}
