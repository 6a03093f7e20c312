/*
 * Holds the per-track seek-point sources of a multi-track file. Each track answers a time query
 * independently through seekTargetsAt.
 */
package app.core;

/**
 * The seek points of a file with several tracks: each track gives its own points for a time, and
 * the seek map uses the track whose point lies earliest in the file.
 */
public final class MultiTrackSeeker {
    public final Track[] tracks;

    public MultiTrackSeeker(Track[] tracks) {
        this.tracks = tracks;
    }

    /** One track's seek points. */
    public interface Track {
        SeekTargets seekTargetsAt(long timeUs);
    }
}
