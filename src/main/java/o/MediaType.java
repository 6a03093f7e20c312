/*
 * Maps a file extension to one of four int constants; matching ignores case and a single leading
 * dot.
 */
package o;

import java.util.Locale;

/**
 * The kind of media a file name's extension names.
 */
public final class MediaType {
    public static final int NONE = 0;
    public static final int IMAGE = 1;
    public static final int VIDEO = 2;
    public static final int AUDIO = 3;

    private MediaType() {
    }

    /** The media kind of an extension (with or without its dot), {@link #NONE} when unknown. */
    public static int fromExtension(String extension) {
        if (extension == null) {
            return NONE;
        }
        // Only one leading dot is dropped, e.g. ".MP3" becomes "MP3", is lower-cased to "mp3" and
        // reads as AUDIO.
        String ext = extension.startsWith(".") ? extension.substring(1) : extension;
        // Locale.ROOT keeps the lower-casing the same whatever the device language.
        switch (ext.toLowerCase(Locale.ROOT)) {
            case "png":
            case "jpg":
            case "jpeg":
            case "webp":
            case "gif":
            case "bmp":
                return IMAGE;
            case "mp4":
            case "3gp":
            case "webm":
            case "mkv":
                return VIDEO;
            case "mp3":
            case "m4a":
            case "aac":
            case "wav":
            case "ogg":
            case "flac":
            case "amr":
            case "opus":
                return AUDIO;
            // Unknown or empty extensions give NONE, as does a whole name such as "song.mp3",
            // since only the bare extension is matched.
            default:
                return NONE;
        }
    }
}
