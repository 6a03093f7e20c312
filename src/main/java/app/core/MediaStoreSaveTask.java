/*
 * Runs as a Runnable on whatever thread executes it. It works out the file's extension, asks the
 * controller for a new gallery entry of the matching kind, and streams the file's bytes into that
 * entry. It reports back only by posting to the main looper. Every failure, including a refused
 * entry, ends in onError; nothing is thrown out of run.
 */
package app.core;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.brarolor.audiostatusmaker.editor.EditStatusActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a saved status into the gallery through the MediaStore (Android 10 and later): an MP4
 * goes under Movies and anything else under Pictures. The listener hears the result on the main
 * thread.
 */
public final class MediaStoreSaveTask implements Runnable {
    public final StatusEditorController controller;
    public final String filePath;
    public final boolean isPreview;
    public final SaveListener listener;
    public final int kind;

    public MediaStoreSaveTask(StatusEditorController controller, String filePath, boolean isPreview, SaveListener listener, int kind) {
        this.controller = controller;
        this.filePath = filePath;
        this.isPreview = isPreview;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Created before the try so that both the success path and the failure path can post to
        // the main thread.
        Handler main = new Handler(Looper.getMainLooper());
        try {
            File file = new File(filePath);
            String name = file.getName();
            int dot = name.lastIndexOf('.');
            // Takes the lower-cased text after the last dot, and a name without a dot counts as
            // MP4: "Clip.MP4" gives "mp4" and kind 2, "status.jpg" gives kind 1, and "status"
            // gives kind 2.
            String extension = dot >= 0 ? name.substring(dot + 1).toLowerCase() : "mp4";
            Uri uri = controller.insertMediaUri("mp4".equals(extension) ? 2 : 1, extension);
            // A null entry is turned into an exception so that it reaches onError like any other
            // failure.
            if (uri == null) {
                throw new IllegalStateException("The gallery refused " + name);
            }
            ContentResolver resolver = ((EditStatusActivity) controller.host).getContentResolver();
            // Try-with-resources closes both streams even when the copy fails midway.
            try (InputStream in = new FileInputStream(file); OutputStream out = resolver.openOutputStream(uri)) {
                byte[] buffer = new byte[8192];
                int read;
                // Copies in 8 KiB chunks until read reports the end of the file.
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
            }
            main.post(() -> listener.onSaved(uri));
        } catch (Exception e) {
            main.post(() -> listener.onError(e));
        }
    }
}
