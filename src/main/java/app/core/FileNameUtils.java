package app.core;

/**
 * Helpers for file names.
 */
public final class FileNameUtils {

    private FileNameUtils() {
    }

    /** The text after the last dot: "song.mp3" gives "mp3"; no dot gives "". */
    public static String getExtension(String fileName) {
        if (fileName == null) {
            return "";
        }
        int dot = fileName.lastIndexOf('.');
        return dot < 0 ? "" : fileName.substring(dot + 1);
    }
}
