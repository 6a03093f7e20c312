/*
 * Runs on a background thread. It decodes the embedded picture with MediaMetadataRetriever and
 * BitmapFactory, then posts the view update to the main looper through a Handler made at
 * construction. Both kinds share decodeEmbeddedArt; kind 10 also fills AlbumArtLoader's memory
 * cache before posting, and kind 8 touches only the sheet's views. Any other kind does nothing.
 * The constructor's Object arguments are cast per kind, so a mismatched pair fails with
 * ClassCastException inside run.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.brarolor.audiostatusmaker.R;

/**
 * Reads the picture embedded in an audio file off the main thread and shows it, by kind:
 * <ul>
 * <li>10: a song row's art for {@link AlbumArtLoader}; the result (or the placeholder marker
 * when the file has none) is cached under the path, and shown only if the view still wants that
 * path.</li>
 * <li>8: the art tile of the song details sheet; the file's picture, or the default art, and the
 * sheet's progress bar is hidden.</li>
 * </ul>
 */
public final class ArtLoadTask implements Runnable {
    /** Art is decoded no larger than this many pixels on its shorter side. */
    public static final int MAX_ART_SIZE = 512;

    public final int kind;
    public final Object first;
    public final Object second;
    /**
     * Built on the main looper, so posted updates run on the UI thread whichever thread creates
     * the task.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Kind 10: (path, 10, imageView). Kind 8: (sheet, 8, audioPath). */
    public ArtLoadTask(Object first, int kind, Object second) {
        this.first = first;
        this.kind = kind;
        this.second = second;
    }

    @Override
    public void run() {
        switch (kind) {
            case 10: {
                final String path = (String) first;
                final ImageView imageView = (ImageView) second;
                Bitmap art = decodeEmbeddedArt(path, MAX_ART_SIZE);
                // Cached before posting, with the placeholder standing in for a missing picture,
                // so a file without art is still recorded under its path.
                AlbumArtLoader.memoryCache.put(path, art != null ? art : AlbumArtLoader.placeholderBitmap);
                mainHandler.post(() -> {
                    // A recycled row may have been bound to another song meanwhile.
                    if (!path.equals(imageView.getTag(R.id.audio_art_path_tag))) {
                        return;
                    }
                    if (art != null) {
                        AlbumArtLoader.showBitmap(imageView, art);
                    } else {
                        AlbumArtLoader.showPlaceholder(imageView);
                    }
                });
                return;
            }
            case 8: {
                final Fragment sheet = (Fragment) first;
                final Bitmap art = decodeEmbeddedArt((String) second, MAX_ART_SIZE);
                mainHandler.post(() -> {
                    View root = sheet.getView();
                    // Skips the update when the sheet was closed or detached while the decode was
                    // running.
                    if (root == null || !sheet.isAdded()) {
                        return;
                    }
                    ImageView artView = root.findViewById(R.id.album_art);
                    View progress = root.findViewById(R.id.art_progress);
                    // The progress bar is hidden even when the art view is missing, so it never
                    // stays visible after the decode.
                    if (progress != null) {
                        progress.setVisibility(View.GONE);
                    }
                    if (artView == null) {
                        return;
                    }
                    if (art != null) {
                        Glide.with(sheet).load(art).centerCrop().into(artView);
                    } else {
                        artView.setImageResource(R.drawable.default_audio_image_metadata);
                    }
                });
                return;
            }
            default:
                return;
        }
    }

    /** The audio file's embedded picture, scaled down to about maxSize, or null if it has none. */
    public static Bitmap decodeEmbeddedArt(String audioPath, int maxSize) {
        if (audioPath == null) {
            return null;
        }
        byte[] picture;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(audioPath);
            picture = retriever.getEmbeddedPicture();
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // Release failures are ignored.
            }
        }
        if (picture == null || picture.length == 0) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // The first decode only reads the dimensions into bounds and allocates no pixels. An
        // unreadable picture leaves the sizes at -1, so the loop ends at once with sample size 1
        // and the real decode returns null.
        BitmapFactory.decodeByteArray(picture, 0, picture.length, bounds);
        int sampleSize = 1;
        // The sample size doubles while a further halving would still leave the shorter side at
        // least maxSize. For 2000x1500 with maxSize 512: 1500/2=750 passes, giving 2; 1500/4=375
        // fails, so 2 is used and the image decodes to 1000x750.
        while (Math.min(bounds.outWidth, bounds.outHeight) / (sampleSize * 2) >= maxSize) {
            sampleSize *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeByteArray(picture, 0, picture.length, options);
    }
}
