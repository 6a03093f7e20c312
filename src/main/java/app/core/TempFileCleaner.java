/*
 * Locates temporary and output files for the editor. outputDirectory is static: it is set at class
 * load from MyApplication's Movies folder, or from java.io.tmpdir when that folder is unavailable.
 * Every constructor call may then overwrite it. Cache folders resolve under the context's cache
 * dir, and whether a file is kept is decided by MyApplication's tag groups.
 */
package app.core;

import android.content.Context;
import android.os.Environment;

import com.brarolor.audiostatusmaker.MyApplication;

import java.io.File;
import java.util.HashMap;

/**
 * Knows where the editor's temporary files live and which of them a draft still needs: files
 * named in a tag group (see MyApplication.tagGroup) are kept when a cache folder is cleared.
 */
public final class TempFileCleaner {
    /** Where renders go before they are copied into the gallery (Android 10 and later). */
    public static String outputDirectory = defaultOutputDirectory();

    public final Context context;
    public final HashMap tagGroups;

    public TempFileCleaner(Context context, HashMap tagGroups) {
        // The application context is preferred; the given context is used when
        // getApplicationContext returns null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.tagGroups = tagGroups;
        // getExternalFilesDir can return null when shared storage is unavailable, and then the
        // previous value stays.
        File movies = this.context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        if (movies != null) {
            // The field is static, so the most recently constructed cleaner sets the directory for
            // every user of it.
            outputDirectory = movies.getPath();
        }
    }

    private static String defaultOutputDirectory() {
        MyApplication app = MyApplication.instance;
        File dir = app != null ? app.getExternalFilesDir(Environment.DIRECTORY_MOVIES) : null;
        // This falls back to the JVM temp dir when the app instance or its Movies folder is
        // missing.
        return dir != null ? dir.getPath() : System.getProperty("java.io.tmpdir");
    }

    /** The cache folder of this name. */
    public File folder(String folderName) {
        // The path lies under the app's cache dir; the folder is not created here.
        return new File(context.getCacheDir(), folderName);
    }

    /** Whether a draft still needs the file of this name. */
    public boolean isKept(String fileName) {
        // The answer comes from MyApplication.hasTagInAnyGroup.
        return MyApplication.hasTagInAnyGroup(fileName);
    }
}
