/*
 * Resolves the app's base storage folder: the external files folder when one exists, else the
 * internal files folder. getDefaultDir and getFallbackDirectory both end in baseDir.
 */
package app.core;

import android.content.Context;

import java.io.File;

/**
 * Where the app keeps its files: the app's own folder on external storage, or its internal files
 * folder when no external storage is mounted.
 */
public final class StorageHelper {

    private StorageHelper() {
    }

    /** The app's folder on external storage, or null when none is mounted. */
    public static File getExternalDir(Context context) {
        // Passing null asks for the root of the app's external files folder rather than a typed
        // subfolder.
        return context.getExternalFilesDir(null);
    }

    /** The path of the folder that the app's folders are made under. */
    public static String baseDir(Context context) {
        File dir = getExternalDir(context);
        // With no external storage, for example, the result is the absolute path of the internal
        // files folder.
        return (dir != null ? dir : context.getFilesDir()).getAbsolutePath();
    }

    /** The folder used when a wanted folder cannot be created: {@link #baseDir(Context)}. */
    public static String getDefaultDir(Context context) {
        return baseDir(context);
    }

    /** {@link #getDefaultDir(Context)}. */
    public static String getFallbackDirectory(Context context) {
        // Both helpers give the same path as baseDir.
        return getDefaultDir(context);
    }
}
