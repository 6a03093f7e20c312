/*
 * Holds the editor's folders in app storage and prunes the files in them. The constructor makes
 * every folder up front; each keep or clear method names a folder and funnels into keepOnly, which
 * deletes the plain files of that folder that are not listed. The current audio path is shared
 * state: while set, it survives a prune of any folder. Saved statuses are only appended, one per
 * line, to a text file in the root.
 */
package o;

import android.content.Context;

import java.io.File;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The editor's folders in app storage and the files it keeps there: picked and recorded audio,
 * picked and camera images, audio art, temporary pictures and saved statuses. "keep" deletes the
 * other files of a kind and keeps the given ones; "clear" deletes them all.
 */
public class FileManager {
    public final File audioDir;
    public final File recordDir;
    public final File imageDir;
    public final File cameraDir;
    public final File audioArtDir;
    public final String tempImageDir;
    public final String statusDir;
    private final File savedStatusList;
    private String currentAudioFile;

    public FileManager(Context context) {
        // External app storage when it is available, else internal storage.
        File root = context.getExternalFilesDir(null) != null ? context.getExternalFilesDir(null) : context.getFilesDir();
        audioDir = dir(root, "audio");
        recordDir = dir(root, "recordings");
        imageDir = dir(root, "images");
        cameraDir = dir(root, "camera");
        audioArtDir = dir(root, "audio_art");
        // Temporary pictures live in the cache folder, outside the root chosen above.
        tempImageDir = dir(context.getCacheDir(), "temp_images").getPath();
        statusDir = dir(root, "statuses").getPath();
        // Only a path here; the file is made by the first addSavedStatus.
        savedStatusList = new File(root, "saved_statuses.txt");
    }

    private static File dir(File root, String name) {
        File dir = new File(root, name);
        // The result is ignored; a missing folder makes listFiles return null later, which
        // keepOnly treats as nothing to delete.
        dir.mkdirs();
        return dir;
    }

    /** The audio the editor uses now; it is never deleted by a "keep" or "clear". */
    public void setCurrentAudioFile(String path) {
        currentAudioFile = path;
    }

    public void clearCurrentAudioFile() {
        currentAudioFile = null;
    }

    public void keepPickedAudioFile(String path) {
        // A single kept path deletes every other file of the folder, e.g. keeping a.mp3 in a
        // folder holding a.mp3 and b.mp3 deletes b.mp3.
        keepOnly(audioDir, Collections.singletonList(path));
    }

    public void keepPickedAudioFiles(Collection<String> paths) {
        keepOnly(audioDir, paths);
    }

    public void clearPickedAudioFiles() {
        keepOnly(audioDir, Collections.emptyList());
    }

    public void keepRecordedAudioFile(String path) {
        keepOnly(recordDir, Collections.singletonList(path));
    }

    public void keepRecordedAudioFiles(Collection<String> paths) {
        keepOnly(recordDir, paths);
    }

    public void clearRecordedAudioFiles() {
        keepOnly(recordDir, Collections.emptyList());
    }

    public void keepPickedImageFile(String path) {
        keepOnly(imageDir, Collections.singletonList(path));
    }

    public void keepPickedImageFiles(Collection<String> paths) {
        keepOnly(imageDir, paths);
    }

    public void clearPickedImageFiles() {
        keepOnly(imageDir, Collections.emptyList());
    }

    public void keepCameraImageFile(String path) {
        keepOnly(cameraDir, Collections.singletonList(path));
    }

    public void keepAudioArtFile(String path) {
        keepOnly(audioArtDir, Collections.singletonList(path));
    }

    public void keepAudioArtFiles(Collection<String> paths) {
        keepOnly(audioArtDir, paths);
    }

    public void clearAudioArtFiles() {
        keepOnly(audioArtDir, Collections.emptyList());
    }

    /** Deletes the temporary pictures made while saving. */
    public void clearTempFiles() {
        keepOnly(new File(tempImageDir), Collections.emptyList());
    }

    /** Adds a saved status (a path or a Uri) to the list of saved statuses. */
    public void addSavedStatus(String status) {
        // Opened in append mode, one line per call; duplicates are not checked, so the same status
        // saved twice is listed twice.
        try (java.io.FileWriter writer = new java.io.FileWriter(savedStatusList, true)) {
            writer.write(status + "\n");
        } catch (java.io.IOException ignored) {
            // The list only helps to find earlier statuses; the status itself is saved.
        }
    }

    /** Deletes every file of the folder but the kept ones and the current audio. */
    private void keepOnly(File dir, Collection<String> kept) {
        // null when the folder is missing or unreadable, and then nothing is deleted.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        Set<String> keep = new HashSet<>();
        for (String path : kept) {
            // null entries are skipped, so a list of nulls deletes like an empty one.
            if (path != null) {
                // Both sides are compared as absolute paths without resolving links, so a kept
                // path must name the file the same way the listing does.
                keep.add(new File(path).getAbsolutePath());
            }
        }
        if (currentAudioFile != null) {
            // The current audio is protected whichever folder is being pruned.
            keep.add(new File(currentAudioFile).getAbsolutePath());
        }
        for (File file : files) {
            // Subfolders are left alone, and a failed delete is ignored.
            if (file.isFile() && !keep.contains(file.getAbsolutePath())) {
                file.delete();
            }
        }
    }
}
