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
}
