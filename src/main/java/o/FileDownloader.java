/*
 * Gives the editor a readable file path for a picked Uri. getPath reports onPickStarted first; a
 * readable file Uri completes at once with its own path, and anything else is copied by
 * FileCopyHelper on a shared background thread. The copy's result, a path or an exception, is then
 * posted to the activity's UI thread, where onPickStatusChanged is called before onPickCompleted.
 * isLocalFile and isRemoteFile only classify a Uri by its scheme and authority.
 */
package o;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Turns a picked Uri into a file the editor can read: a file Uri is used where it is, anything else
 * is copied into the given folder on a background thread. The callback hears how it went, on the
 * main thread.
 */
public class FileDownloader {
    /**
     * Static and single-threaded, so copies from every instance run one at a time, in the order
     * they were asked for.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private final Context context;
    private final PickerCallback callback;
    private final Activity activity;
    private boolean loggingEnabled = true;

    public FileDownloader(Context context, PickerCallback callback, Activity activity) {
        // The application context is used for the copy; the activity is used only to post results
        // to its UI thread.
        this.context = context.getApplicationContext();
        this.callback = callback;
        this.activity = activity;
    }

    public void setLoggingEnabled(boolean enabled) {
        this.loggingEnabled = enabled;
    }

    /** True for a Uri of a file on this device. */
    public boolean isLocalFile(Uri uri) {
        String scheme = uri.getScheme();
        // A Uri with no scheme counts as local, e.g. a bare path.
        return scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)
                || "com.android.externalstorage.documents".equals(uri.getAuthority())
                || "media".equals(uri.getAuthority());
    }

    /** True for a Uri whose content a cloud app has to download first. */
    public boolean isRemoteFile(Uri uri) {
        String authority = uri.getAuthority();
        return authority != null && (authority.startsWith("com.google.android.apps.docs")
                || authority.startsWith("com.google.android.apps.photos.content")
                || authority.contains("dropbox") || authority.contains("onedrive"));
    }

    /** Finds or makes the file of the Uri; the result goes to the callback's onPickCompleted. */
    public void getPath(Uri uri, int sdkInt, File targetDir) {
        // Always sent first, before either branch.
        callback.onPickStarted();
        // A readable file Uri skips copying and completes right away on the calling thread,
        // without onCopyStarted.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) && uri.getPath() != null
                && new File(uri.getPath()).canRead()) {
            callback.onPickCompleted(uri.getPath(), uri, true, false, true, false, null);
            return;
        }
        callback.onCopyStarted();
        EXECUTOR.execute(() -> {
            File copy = null;
            Exception error = null;
            try {
                copy = FileCopyHelper.copyToDirectory(context, uri, targetDir);
            } catch (RuntimeException e) {
                error = e;
            }
            // An empty copy counts as a failure too: a zero-byte file gives copied false and, with
            // no other error, a generic IOException.
            boolean copied = copy != null && copy.exists() && copy.length() > 0;
            if (!copied && error == null) {
                error = new java.io.IOException("Could not copy " + uri);
            }
            if (loggingEnabled && error != null) {
                android.util.Log.w("FileDownloader", "Pick failed", error);
            }
            String path = copied ? copy.getAbsolutePath() : null;
            // Put into effectively final locals so the UI-thread lambda can capture them.
            Exception failure = error;
            // Both callbacks run on the activity's UI thread, the status first.
            activity.runOnUiThread(() -> {
                callback.onPickStatusChanged(copied, copied ? "copied" : "failed");
                callback.onPickCompleted(path, uri, copied, copied, copied, copied, failure);
            });
        });
    }
}
