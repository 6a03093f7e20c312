/*
 * Holds track lengths, track group lists, format support values, a three-level support flag table
 * and one extra track group, all set once in the constructor.
 */
package app.core;

public final class TrackGroupArray2 {
    public final int[] formatSupport;
    public final int[] trackLengths;
    public final int trackCount;
    public final TrackGroupList trackGroup;
    public final TrackGroupList[] tracks;
    public final int[][][] supportFlags;

    public TrackGroupArray2(int[] trackLengths, TrackGroupList[] tracks, int[] formatSupport, int[][][] supportFlags, TrackGroupList trackGroup) {
        this.trackLengths = trackLengths;
        this.tracks = tracks;
        this.supportFlags = supportFlags;
        this.formatSupport = formatSupport;
        this.trackGroup = trackGroup;
        // trackCount is taken from trackLengths alone; for example, three lengths give 3 whatever
        // the other arrays hold.
        this.trackCount = trackLengths.length;
    }
}
