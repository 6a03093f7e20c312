/*
 * Two immutable numbers that summarise the media library, set together by the constructor.
 */
package app.core;

/** How many audio files the device's media library holds, and when the newest was added. */
public class AudioLibraryStats {
    public final int count;
    /** The date_added of the newest audio file, in seconds since the epoch; 0 when there is none. */
    public final long latestDateAdded;

    public AudioLibraryStats(int count, long latestDateAdded) {
        this.count = count;
        this.latestDateAdded = latestDateAdded;
    }
}
