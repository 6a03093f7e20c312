/*
 * Holds no state: paths, Uri, flags, reasons and any error reach an implementer only as arguments
 * to these five calls.
 */
package o;

import android.net.Uri;

import java.util.ArrayList;

/**
 * Told by a file picker how a pick goes: it started, its copy started, its status changed, and it
 * completed with one file or with several.
 */
public interface PickerCallback {

    void onPickStarted();

    void onCopyStarted();

    void onPickStatusChanged(boolean success, String reason);

    /** One file was picked; error is null when it was imported. */
    void onPickCompleted(String lastImportedFilePath, Uri lastImportedUri, boolean lastSuccess, boolean isCopied,
            boolean lastImportSucceeded, boolean shouldUpdateFileManager, Exception error);

    /**
     * Reports a batch at once, with paths listing the files and one success flag and reason
     * covering all of them.
     */
    void onMultiplePicksCompleted(ArrayList<String> paths, boolean wasSuccessful, String reason);
}
