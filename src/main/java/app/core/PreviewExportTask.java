package app.core;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stores a finished status as a project, off the main thread: its poster is made at the
 * project's preview path (a video's first frame as JPEG, an image copied as it is), the draft
 * takes the song clip, and then, on the main thread, the project is filled in and stored and the
 * callback told.
 */
public final class PreviewExportTask implements Runnable {
    public final StatusEditorController exporter;
    public final String posterPath;
    public final boolean video;
    public final String statusPath;
    public final ProjectCleaner storage;
    public final RenderParams params;
    public final ImageCrop crop;
    public final EditDraft draft;
    public final PreviewExportCallback callback;
    /** The key under which the draft's background file is kept. */
    public final String draftKey;

    public PreviewExportTask(StatusEditorController exporter, String posterPath, boolean video, String statusPath,
            ProjectCleaner storage, RenderParams params, ImageCrop crop, EditDraft draft,
            PreviewExportCallback callback, String draftKey) {
        this.exporter = exporter;
        this.posterPath = posterPath;
        this.video = video;
        this.statusPath = statusPath;
        this.storage = storage;
        this.params = params;
        this.crop = crop;
        this.draft = draft;
        this.callback = callback;
        this.draftKey = draftKey;
    }

    @Override
    public void run() {
        Handler main = new Handler(Looper.getMainLooper());
        boolean posterMade;
        try {
            posterMade = video ? StatusEditorController.extractThumbnailToJpeg(statusPath, posterPath)
                    : copy(new File(statusPath), new File(posterPath));
        } catch (IOException e) {
            main.post(() -> callback.onFailure(e));
            return;
        }
        if (!posterMade) {
            main.post(() -> callback.onFailure(new IOException("Could not make the project poster")));
            return;
        }
        if (crop != null && crop.current() != null) {
            params.audioClip = crop.current();
        }
        main.post(() -> {
            try {
                exporter.fillProjectDetails(draft, ((EditorController) exporter.owner).state, storage);
                callback.onProjectStored(draft.getUuid());
            } catch (Exception e) {
                callback.onFailure(e);
            }
        });
    }

    private static boolean copy(File from, File to) throws IOException {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[16384];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
        return true;
    }
}
