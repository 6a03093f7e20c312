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

    /** The extension as a file name's ending: "mp3" and ".mp3" give ".mp3"; null or "" give "". */
    public static String toFileExtension(String extension) {
        if (extension == null || extension.isEmpty()) {
            return "";
        }
        return extension.startsWith(".") ? extension : "." + extension;
    }
}
