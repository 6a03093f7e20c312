/*
 * Holds the audio and video type codes and an unmodifiable set of both, which a requested type can
 * be tested against. Adding to or removing from the set throws UnsupportedOperationException.
 */
package app.core;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The track types a transformer can keep: 1 is audio and 2 is video (the media3 C.TRACK_TYPE_*
 * values).
 */
public final class TrackTypes {
    public static final int AUDIO = 1;
    public static final int VIDEO = 2;

    /** Audio and video, the only track types that may be requested. */
    public static final Set<Integer> SUPPORTED = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(AUDIO, VIDEO)));

    private TrackTypes() {
    }
}
