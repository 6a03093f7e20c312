/*
 * Holds one edited clip as an immutable value: the clip's path and tags, plus the speed and gain
 * to apply. All are fixed at construction and read through getters.
 */
package app.core;

/**
 * The audio of a status as the user edited it: the file of the trimmed clip, the song's title and
 * artist, and the playback speed and gain (1 for unchanged) that a render applies.
 */
public final class AudioEdit {
    private final String audioPath;
    private final String title;
    private final String artist;
    private final float speed;
    private final float gain;

    /**
     * No range check is made on speed or gain; the values reach the render as given.
     */
    public AudioEdit(String audioPath, String title, String artist, float speed, float gain) {
        this.audioPath = audioPath;
        this.title = title;
        this.artist = artist;
        this.speed = speed;
        this.gain = gain;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public String getTitle() {
        return title;
    }

    public String getArtist() {
        return artist;
    }

    public float getSpeed() {
        return speed;
    }

    public float getGain() {
        return gain;
    }
}
