/*
 * Static helpers on file names, streams and ranges. sanitize replaces characters one for one, so
 * the length never changes. getExtension and toFileExtension split off an extension and give it
 * back its dot. streamToString reads the whole stream into memory. packRange puts two ints into
 * one long, and alertDialog passes every argument unchanged to Dialogs.
 */
package app.core;

/**
 * Helpers for file names.
 */
public final class FileNameUtils {

    private FileNameUtils() {
    }

    /** The text after the last dot: "song.mp3" gives "mp3"; no dot gives "". */
    /**
     * The name with every character that a file name on shared storage may not hold (path
     * separators, control characters and {@code "*:<>?\|}) replaced by '_'.
     */
    public static String sanitize(String fileName) {
        StringBuilder sb = new StringBuilder(fileName.length());
        for (int i = 0; i < fileName.length(); i++) {
            char c = fileName.charAt(i);
            // Example: "a:b?.txt" becomes "a_b_.txt"; a tab (9) or a newline (10) is below 32 and
            // also becomes '_'.
            sb.append(c < 32 || "/\\\"*:<>?|".indexOf(c) >= 0 ? '_' : c);
        }
        return sb.toString();
    }

    /**
     * Null gives "". Only the text after the last dot is kept, so "a.tar.gz" gives "gz", "a."
     * gives "", ".bashrc" gives "bashrc", and "dir.v2/file" gives "v2/file".
     */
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

    /** Reads the whole stream as UTF-8 text. */
    public static String streamToString(java.io.InputStream stream) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = stream.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        // Decodes only after every byte is collected, so a multibyte character split across reads
        // is decoded whole; the stream is not closed here.
        return out.toString("UTF-8");
    }

    /** Closes the closeable, if any; a failure is logged with the message instead of thrown. */
    public static void closeQuietly(java.io.Closeable closeable, String message) {
        if (closeable == null) {
            return;
        }
        try {
            // Only IOException is caught and logged; runtime exceptions from close still
            // propagate.
            closeable.close();
        } catch (java.io.IOException e) {
            android.util.Log.e("FileNameUtils", message, e);
        }
    }

    /** Packs a text range into a long: start in the high 32 bits, end in the low 32 bits. */
    public static long packRange(int start, int end) {
        // Masking end stops a negative end from filling the high half with ones. Example: start 2
        // and end 5 give 0x0000000200000005.
        return ((long) start << 32) | (end & 0xFFFFFFFFL);
    }

    /** An alert dialog with its title, text and buttons; see {@link Dialogs#alertDialog}. */
    public static void alertDialog(ThumbnailSource onDismiss, ComposableLambda confirmButton, Modifier modifier,
            ComposableLambda dismissButton, ComposableLambda title, ComposableLambda text, Object shape,
            long containerColor, long iconColor, long titleColor, long textColor, float elevation, Object properties,
            Composer composer, int changed) {
        Dialogs.alertDialog(onDismiss, confirmButton, modifier, dismissButton, title, text, shape, containerColor,
                iconColor, titleColor, textColor, elevation, properties, composer, changed);
    }
}
