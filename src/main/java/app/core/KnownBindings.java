/*
 * Lists the binding names a style child may use, as a fixed set checked by exact string match.
 */
package app.core;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The data that a child of a song card style may be bound to: a song field (the song fields of
 * {@link SongCard#SUPPORTED_FIELDS}), the user's photo or one of the user's two text lines.
 */
public final class KnownBindings {
    /** Every binding a style may name. */
    public static final Set<String> ALL = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            "song.title", "song.artist", "song.art", "song.duration", "song.waveform",
            "user.photo", "user.text", "user.text2")));

    /**
     * No instances are made; the set is reached through the class and rejects changes with
     * UnsupportedOperationException.
     */
    private KnownBindings() {
    }
}
