/*
 * Collects timed cue batches in a growable list that starts out empty.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * All the cues of one subtitle track, in the order they were parsed.
 */
public final class SubtitleTrack {
    public final List<TimedCues> cues = new ArrayList<>();
}
