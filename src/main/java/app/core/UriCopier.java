package app.core;

import android.content.Context;

import java.io.File;
import java.io.IOException;

/**
 * Tells whether an audio file lies outside the app's own folders, where reading it (or copying it
 * in) needs the storage permission.
 */
public final class UriCopier {

    private UriCopier() {
    }

    /** True when the file is in none of the app's private or app-specific external folders. */
    public static boolean needsCopy(Context context, File file) {
        String path = canonical(file);
        if (isUnder(path, context.getFilesDir()) || isUnder(path, context.getCacheDir())
                || isUnder(path, context.getExternalFilesDir(null)) || isUnder(path, context.getExternalCacheDir())) {
            return false;
        }
        File[] mediaDirs = context.getExternalMediaDirs();
        if (mediaDirs != null) {
            for (File dir : mediaDirs) {
                if (isUnder(path, dir)) {
                    return false;
                }
            }
        }
        return true;
    }

    private static boolean isUnder(String path, File dir) {
        if (dir == null) {
            return false;
        }
        String root = canonical(dir);
        return path.equals(root) || path.startsWith(root + File.separator);
    }

    private static String canonical(File file) {
        try {
            return file.getCanonicalPath();
        } catch (IOException e) {
            return file.getAbsolutePath();
        }
    }

    /**
     * Logs the message made from the format and its arguments under the tag; level 1 is debug,
     * 2 a warning and anything else an error.
     */
    public static void log(int level, String tag, String format, Object... args) {
        String message = args.length == 0 ? format : String.format(java.util.Locale.US, format, args);
        if (level == 1) {
            android.util.Log.d(tag, message);
        } else if (level == 2) {
            android.util.Log.w(tag, message);
        } else {
            android.util.Log.e(tag, message);
        }
    }

    /**
     * Writes the bytes of source into the content entry destination, replacing what it held;
     * throws when the entry can't be opened or written.
     */
    public static void copy(android.net.Uri destination, File source, android.content.ContentResolver resolver) throws IOException {
        try (java.io.InputStream in = new java.io.FileInputStream(source);
             java.io.OutputStream out = resolver.openOutputStream(destination)) {
            if (out == null) {
                throw new IOException("No stream for " + destination);
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }

    /** The value as an int; a value out of the int range throws IllegalArgumentException. */
    public static int toInt(long value) {
        int result = (int) value;
        if (result != value) {
            throw new IllegalArgumentException("Out of range: " + value);
        }
        return result;
    }
}
