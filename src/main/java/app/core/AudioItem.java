/*
 * Describes one song on the device. The constructor fixes the path, tags and file details, while
 * album and folder are filled in afterwards and feed the details line and the grouping.
 */
package app.core;

import java.util.Locale;

/**
 * A song found on the device: its file path, tags and duration, the file-name and MIME-type
 * extensions, and the album and folder it belongs to.
 */
public final class AudioItem {
    public final String path;
    public final String artist;
    public final String title;
    /** Duration in milliseconds, as MediaStore gives it (a string, possibly null). */
    public final String duration;
    public final String extension;
    public final String mimeType;
    /** The line under the title: the artist. */
    public final String subtitle;
    /** What the row's art is loaded from: the audio file itself, for its embedded picture. */
    public final String artSource;
    /**
     * These two fields can change and may be null until set; getDetails and the folder grouping
     * read them.
     */
    public String album;
    public String folder;

    public AudioItem(String path, String artist, String title, String duration, String extension,
            String mimeType) {
        this.path = path;
        this.artist = artist;
        this.title = title;
        this.duration = duration;
        this.extension = extension;
        this.mimeType = mimeType;
        this.subtitle = artist;
        this.artSource = path;
    }

    /** The duration as m:ss, followed by the album when there is one ("3:05 · Album"). */
    public String getDetails() {
        long millis;
        try {
            // A null or non-numeric duration counts as 0, so the text reads 0:00.
            millis = duration == null ? 0 : Long.parseLong(duration);
        } catch (NumberFormatException e) {
            millis = 0;
        }
        long seconds = Math.max(0, millis / 1000);
        // For 185000 ms the result is 185 s, shown as 3:05. Locale.US keeps the digits ASCII, and
        // %02d pads the seconds to two digits.
        String time = String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
        return album == null || album.isEmpty() ? time : time + " · " + album;
    }
}
