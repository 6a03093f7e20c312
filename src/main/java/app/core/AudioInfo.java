/*
 * Carries the display data of one song card as immutable fields that the constructor sets once.
 */
package app.core;

/**
 * What a song card shows of its audio: title, artist, art, duration, the cache key of its clip
 * and the waveform peaks, which stay null until the waveform has been decoded.
 */
public final class AudioInfo {
    public final String title;
    public final String artist;
    public final String artPath;
    public final String duration;
    public final Integer cacheKey;
    /** The waveform peaks; null while none is cached. */
    public final float[] failure;

    /**
     * The last argument lists, one bit per argument, those left at their defaults; the given
     * values already hold them.
     */
    public AudioInfo(String title, String artist, String artPath, String duration, Integer cacheKey,
            float[] waveform, int defaultsMask) {
        this.title = title;
        this.artist = artist;
        this.artPath = artPath;
        this.duration = duration;
        this.cacheKey = cacheKey;
        // The waveform argument is stored in the field named failure, so code that reads the peaks
        // goes through that field.
        this.failure = waveform;
    }
}
