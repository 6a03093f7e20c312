/*
 * Probes one file for embedded cover art and caches a true-or-false answer under the file's art
 * key. Files that are missing or already answered are skipped.
 */
package app.core;

import android.media.MediaMetadataRetriever;

import java.io.File;

/**
 * Looks, off the main thread, whether an audio file has embedded cover art and records the answer
 * in the artwork loader's cache, so that song cards know it before they need the art.
 */
public final class AudioPathTask implements Runnable {
    public final int kind;
    public final String path;

    public AudioPathTask(int kind, String path) {
        this.kind = kind;
        this.path = path;
    }

    @Override
    public void run() {
        File file = new File(path);
        if (!file.isFile()) {
            return;
        }
        String key = ArtKeys.forFile(file, path);
        if (ArtworkLoader.embeddedArtAbsent.get(key) != null) {
            return;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            byte[] picture = retriever.getEmbeddedPicture();
            // The answer is true only for a non-empty picture, so an empty byte array counts as no
            // art.
            ArtworkLoader.embeddedArtAbsent.put(key, picture != null && picture.length > 0);
        } catch (RuntimeException e) {
            // On a read error nothing is cached, so a later run probes the file again.
            Analytics.reportError("embedded_art_probe", null, e);
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // Release failures are ignored.
            }
        }
    }
}
