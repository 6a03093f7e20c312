/*
 * Static helpers that share no state with one another.
 */
package app.core;

import android.util.Log;

import java.io.File;

/**
 * Small helpers: whether a file exists, the hash spreading of the hash tables, and logging with a
 * level number.
 */
public final class FileUtils {
    private FileUtils() {
    }

    public static boolean exists(String path) {
        // A null path gives false instead of throwing.
        return path != null && new File(path).exists();
    }

    /** Spreads the bits of a hash code so that similar codes fall in different table slots. */
    public static int mixHash(int hashCode) {
        // Two multiplications and a rotation by 15 mix the low bits into the high ones; the
        // products wrap around in int arithmetic.
        return 0x1b873593 * Integer.rotateLeft(hashCode * 0xcc9e2d51, 15);
    }

    /** Logs at level 0 verbose, 1 debug, 2 info, 3 warning, 4 error. */
    public static void log(int level, String tag, String message) {
        // Log.VERBOSE is 2, so level 0 maps to VERBOSE and level 4 to ERROR (6); a level outside 0
        // to 4 gives some other priority.
        Log.println(Log.VERBOSE + level, tag, message);
    }
}
